// Stand-in for AndEngine's FloatArrayList (the type of Text's line widths), written from the callers.
package org.andengine.e.c;

public class a extends java.util.ArrayList<Float> {
	/** clear. */
	public void a() {
		this.clear();
	}

	/** add. */
	public void a(final float value) {
		this.add(value);
	}
}
