// Stand-in for AndEngine's TouchEvent, written from the callers: an action (android.view.MotionEvent's
// ACTION_DOWN, UP, MOVE, CANCEL) at a point in scene coordinates.
package org.andengine.input.a;

import android.view.MotionEvent;

public class a_2 {
	private final int action;
	private final float x, y;

	public a_2(final int action, final float pX, final float pY) {
		this.action = action;
		this.x = pX;
		this.y = pY;
	}

	/** getX, getY. */
	public float b() {
		return this.x;
	}

	public float c() {
		return this.y;
	}

	/** isActionDown, isActionUp, isActionMove. */
	public boolean f() {
		return this.action == MotionEvent.ACTION_DOWN;
	}

	public boolean g() {
		return this.action == MotionEvent.ACTION_UP;
	}

	public boolean h() {
		return this.action == MotionEvent.ACTION_MOVE;
	}
}
