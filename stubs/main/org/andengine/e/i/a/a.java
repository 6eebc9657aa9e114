// Stand-in for one of AndEngine's ease functions (cubic out), written from the callers.
package org.andengine.e.i.a;

public class a implements g {
	private static final a INSTANCE = new a();

	public static a a() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float p) {
		return 1 - (1 - p) * (1 - p) * (1 - p);
	}
}
