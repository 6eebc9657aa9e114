// Stand-in for AndEngine's DelayModifier, written from the callers.
package org.andengine.c.a;

public class b extends d {
	public b(final float duration) {
		this(duration, null);
	}

	public b(final float duration, final h listener) {
		super(duration, 0, 0, 0, 0, listener, null);
	}

	@Override
	protected void a(final org.andengine.c.c_2 item, final float fraction, final float unused1, final float unused2) {
	}
}
