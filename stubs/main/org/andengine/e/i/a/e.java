// Stand-in for one of AndEngine's ease functions (quadratic in and out), written from the callers.
package org.andengine.e.i.a;

public class e implements g {
	private static final e INSTANCE = new e();

	public static e a() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float p) {
		return p < 0.5f ? 2 * p * p : 1 - 2 * (1 - p) * (1 - p);
	}
}
