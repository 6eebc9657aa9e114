// Stand-in for AndEngine's modifier of a value the entities here do not have (a skew, by its use beside a rotation and a scale), written from the callers.
// It takes 0.1 s, like the press-scale family, and only runs its time.
package org.andengine.c.a;

public class v extends d {
	public v(final float from, final float to) {
		super(0.1f, from, to, 0, 0, null, null);
	}

	@Override
	protected void a(final org.andengine.c.c_2 item, final float fraction, final float value, final float unused) {
	}
}
