// Stand-in for AndEngine's MoveYModifier, written from the callers.
// The form without a duration takes 0.25 s, like the panel slides.
package org.andengine.c.a;

public class m extends d {
	public m(final float duration, final float fromY, final float toY, final h listener) {
		super(duration, fromY, toY, 0, 0, listener, null);
	}

	public m(final float fromY, final float toY, final org.andengine.e.i.a.g easeFunction) {
		super(0.25f, fromY, toY, 0, 0, null, easeFunction);
	}

	@Override
	protected void a(final org.andengine.c.c_2 item, final float fraction, final float y, final float unused) {
		((org.andengine.c.a_2) item).d(item.z(), y);
	}
}
