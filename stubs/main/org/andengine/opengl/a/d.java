// Stand-in for AndEngine's FontUtils, written from the callers.
package org.andengine.opengl.a;

public class d {
	/** measureText. */
	public static float a(final f font, final CharSequence text) {
		return font.measureText(text);
	}
}
