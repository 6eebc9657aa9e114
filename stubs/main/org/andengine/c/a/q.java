// Stand-in for AndEngine's RotationModifier, written from the callers.
// The forms take 0.1 s, like the press-scale family it belongs to; the one with only an ease function
// turns the entity a full turn back to 0.
package org.andengine.c.a;

public class q extends d {
	public q(final float from, final float to) {
		this(from, to, null);
	}

	public q(final float from, final float to, final h listener) {
		super(0.1f, from, to, 0, 0, listener, null);
	}

	public q(final org.andengine.e.i.a.g easeFunction) {
		super(0.1f, 360, 0, 0, 0, null, easeFunction);
	}

	@Override
	protected void a(final org.andengine.c.c_2 item, final float fraction, final float rotation, final float unused) {
		((org.andengine.c.a_2) item).f(rotation);
	}
}
