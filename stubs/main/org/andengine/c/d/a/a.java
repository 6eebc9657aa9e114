// Stand-in for AndEngine's ColorBackground, written from the callers.
package org.andengine.c.d.a;

public class a implements b {
	private final float red, green, blue;

	public a(final float pRed, final float pGreen, final float pBlue) {
		this.red = pRed;
		this.green = pGreen;
		this.blue = pBlue;
	}

	public float getRed() {
		return this.red;
	}

	public float getGreen() {
		return this.green;
	}

	public float getBlue() {
		return this.blue;
	}

	@Override
	public void onUpdate(final float secondsElapsed) {
	}
}
