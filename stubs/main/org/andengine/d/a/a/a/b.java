// Stand-in for AndEngine's TMX extension (TMXLoadException), written from the callers:
// LevelMap catches it around the map load.
package org.andengine.d.a.a.a;

public class b extends Exception {
	public b(String message, Throwable cause) {
		super(message, cause);
	}
}
