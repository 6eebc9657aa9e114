// Stand-in for AndEngine's Direction, written from the callers: a() and b() are the x and y steps
// (y grows downward).
package org.andengine.e.b.b;

public enum a {
	LEFT(-1, 0), RIGHT(1, 0), UP(0, -1), DOWN(0, 1);

	private final int deltaX, deltaY;

	a(final int deltaX, final int deltaY) {
		this.deltaX = deltaX;
		this.deltaY = deltaY;
	}

	/** getDeltaX, getDeltaY. */
	public int a() {
		return this.deltaX;
	}

	public int b() {
		return this.deltaY;
	}
}
