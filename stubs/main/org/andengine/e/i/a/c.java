// Stand-in for one of AndEngine's ease functions (quadratic out), written from the callers.
package org.andengine.e.i.a;

public class c implements g {
	private static final c INSTANCE = new c();

	public static c a() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float p) {
		return 1 - (1 - p) * (1 - p);
	}
}
