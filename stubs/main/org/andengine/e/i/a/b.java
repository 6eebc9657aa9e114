// Stand-in for one of AndEngine's ease functions (quadratic in), written from the callers.
package org.andengine.e.i.a;

public class b implements g {
	private static final b INSTANCE = new b();

	public static b a() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float p) {
		return p * p;
	}
}
