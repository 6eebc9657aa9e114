// Stand-in for AndEngine's Color, written from the callers: red, green, blue and alpha from 0 to 1.
package org.andengine.e.e;

public class a {
	/** WHITE. */
	public static final a a = new a(1, 1, 1);

	private final float red, green, blue, alpha;

	public a(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public a(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.red = pRed;
		this.green = pGreen;
		this.blue = pBlue;
		this.alpha = pAlpha;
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

	public float getAlpha() {
		return this.alpha;
	}
}
