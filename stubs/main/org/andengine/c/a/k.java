// Stand-in for AndEngine's MoveModifier, written from the callers.
package org.andengine.c.a;

public class k extends d {
	public k(final float duration, final float fromX, final float toX, final float fromY, final float toY) {
		this(duration, fromX, toX, fromY, toY, null, null);
	}

	public k(final float duration, final float fromX, final float toX, final float fromY, final float toY, final h listener) {
		this(duration, fromX, toX, fromY, toY, listener, null);
	}

	public k(final float duration, final float fromX, final float toX, final float fromY, final float toY, final h listener,
			final org.andengine.e.i.a.g easeFunction) {
		super(duration, fromX, toX, fromY, toY, listener, easeFunction);
	}

	@Override
	protected void a(final org.andengine.c.c_2 item, final float fraction, final float x, final float y) {
		((org.andengine.c.a_2) item).d(x, y);
	}
}
