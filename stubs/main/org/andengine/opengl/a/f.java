// Stand-in for AndEngine's IFont, written from the callers.
package org.andengine.opengl.a;

public interface f {
	/** getLineHeight. */
	float c();

	/** The width of the text in pixels. */
	float measureText(CharSequence text);
}
