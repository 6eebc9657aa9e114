// Stand-in for AndEngine's ColorBackground, written from the callers.
package org.andengine.c.d.a;

public class a implements b {
	public a(final float pRed, final float pGreen, final float pBlue) {
	}

	@Override
	public void onUpdate(final float secondsElapsed) {
	}

	/** Fills the screen with the colour: nothing is drawn. */
	@Override
	public void a(final org.andengine.opengl.util.f glState, final org.andengine.b.a.b camera) {
	}
}
