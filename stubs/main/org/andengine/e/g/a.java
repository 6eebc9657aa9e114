// Stand-in for AndEngine's AndEngineRuntimeException, written from the callers.
package org.andengine.e.g;

public class a extends RuntimeException {
	public a(final String message) {
		super(message);
	}
}
