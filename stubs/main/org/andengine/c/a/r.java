// Stand-in for AndEngine's ScaleModifier, written from the callers.
// The forms without a duration take 0.1 s, like the press-scale family: with a listener it scales a pressed
// entity back from 1.3 to 1, with an ease function it grows the entity from 0 to 1.
package org.andengine.c.a;

public class r extends d {
	public r(final float duration, final float from, final float to) {
		super(duration, from, to, 0, 0, null, null);
	}

	public r(final h listener) {
		super(0.1f, 1.3f, 1, 0, 0, listener, null);
	}

	public r(final org.andengine.e.i.a.g easeFunction) {
		super(0.1f, 0, 1, 0, 0, null, easeFunction);
	}

	@Override
	protected void a(final org.andengine.c.c_2 item, final float fraction, final float scale, final float unused) {
		((org.andengine.c.a_2) item).g(scale);
	}
}
