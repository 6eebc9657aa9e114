// Stand-in for AndEngine's AlphaModifier, written from the callers.
package org.andengine.c.a;

public class a extends d {
	public a(final float duration, final float from, final float to) {
		this(duration, from, to, null, null);
	}

	public a(final float duration, final float from, final float to, final h listener) {
		this(duration, from, to, listener, null);
	}

	public a(final float duration, final float from, final float to, final h listener, final org.andengine.e.i.a.g easeFunction) {
		super(duration, from, to, 0, 0, listener, easeFunction);
	}

	@Override
	protected void a(final org.andengine.c.c_2 item, final float fraction, final float alpha, final float unused) {
		((org.andengine.c.a_2) item).c_(alpha);
	}
}
