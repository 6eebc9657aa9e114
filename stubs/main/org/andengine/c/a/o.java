// Stand-in for AndEngine's RotationAtModifier, written from the callers.
// It turns the entity about the given centre.
package org.andengine.c.a;

public class o extends d {
	private final float centerX, centerY;

	public o(final float duration, final float from, final float to, final float centerX, final float centerY) {
		super(duration, from, to, 0, 0, null, null);
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	protected void a(final org.andengine.c.c_2 item, final float fraction, final float rotation, final float unused) {
		((org.andengine.c.a_2) item).e(this.centerX, this.centerY);
		((org.andengine.c.a_2) item).f(rotation);
	}
}
