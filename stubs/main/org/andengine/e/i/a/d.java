// Stand-in for one of AndEngine's ease functions (linear), written from the callers.
package org.andengine.e.i.a;

public class d implements g {
	private static final d INSTANCE = new d();

	public static d a() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float p) {
		return p;
	}
}
