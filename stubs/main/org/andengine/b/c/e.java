// Stand-in for AndEngine's ScreenOrientation (obfuscated org.andengine.b.c.e), written from the callers.
package org.andengine.b.c;

public enum e {
	LANDSCAPE_FIXED,
	PORTRAIT_FIXED,
	PORTRAIT_SENSOR
}
