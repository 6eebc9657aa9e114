// Stand-in for AndEngine's ITouchArea, written from the callers.
package org.andengine.c.d;

public interface d {
	/** contains, in scene coordinates. */
	boolean c(float pX, float pY);

	/** onAreaTouched. */
	boolean a(org.andengine.input.a.a_2 sceneTouchEvent);
}
