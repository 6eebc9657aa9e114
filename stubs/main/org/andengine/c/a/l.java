// Stand-in for AndEngine's MoveXModifier, written from the callers.
// The forms without a duration take 0.25 s, like the panel slides of the MoveYModifier.
package org.andengine.c.a;

public class l extends d {
	public l(final float fromX, final float toX) {
		this(fromX, toX, null);
	}

	public l(final float fromX, final float toX, final h listener) {
		this(0.25f, fromX, toX, listener, null);
	}

	public l(final float duration, final float fromX, final float toX, final h listener, final org.andengine.e.i.a.g easeFunction) {
		super(duration, fromX, toX, 0, 0, listener, easeFunction);
	}

	@Override
	protected void a(final org.andengine.c.c_2 item, final float fraction, final float x, final float unused) {
		((org.andengine.c.a_2) item).d(x);
	}
}
