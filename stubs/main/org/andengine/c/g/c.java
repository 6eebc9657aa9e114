// Stand-in for AndEngine's TextOptions, written from the callers.
package org.andengine.c.g;

public class c {
	final org.andengine.e.a_2 horizontalAlign;

	public c(final org.andengine.e.a_2 horizontalAlign) {
		this.horizontalAlign = horizontalAlign;
	}
}
