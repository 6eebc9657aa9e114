// Stand-in for one of AndEngine's ease functions (sine in and out), written from the callers.
package org.andengine.e.i.a;

public class f implements g {
	private static final f INSTANCE = new f();

	public static f a() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float p) {
		return (float) (1 - Math.cos(Math.PI * p)) / 2;
	}
}
