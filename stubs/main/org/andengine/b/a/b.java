// Stand-in for AndEngine's Camera, written from the callers: the visible rectangle of the scene, given
// by its centre and size, with a HUD on top, update handlers, and a per-frame hook a() for subclasses.
package org.andengine.b.a;

import java.util.ArrayList;

public class b {
	float centerX, centerY;
	private final float width, height;
	private org.andengine.b.a.a.a hud;
	private final ArrayList<org.andengine.b.b.d> updateHandlers = new ArrayList<org.andengine.b.b.d>();

	public b(final float pWidth, final float pHeight) {
		this.width = pWidth;
		this.height = pHeight;
		this.centerX = pWidth / 2;
		this.centerY = pHeight / 2;
	}

	/** setCenter. */
	public void b(final float pCenterX, final float pCenterY) {
		this.centerX = pCenterX;
		this.centerY = pCenterY;
	}

	/** getXMin, getXMax, getYMin, getYMax. */
	public float f() {
		return this.n() - this.j() / 2;
	}

	public float g() {
		return this.n() + this.j() / 2;
	}

	public float h() {
		return this.o() - this.k() / 2;
	}

	public float i() {
		return this.o() + this.k() / 2;
	}

	/** getWidth, getHeight (what is visible). */
	public float j() {
		return this.width;
	}

	public float k() {
		return this.height;
	}

	/** getWidthRaw, getHeightRaw. */
	public float l() {
		return this.width;
	}

	public float m() {
		return this.height;
	}

	/** getCenterX, getCenterY. */
	public float n() {
		return this.centerX;
	}

	public float o() {
		return this.centerY;
	}

	/** getHUD, setHUD. */
	public org.andengine.b.a.a.a p() {
		return this.hud;
	}

	public void a(final org.andengine.b.a.a.a hud) {
		this.hud = hud;
	}

	/** registerUpdateHandler, unregisterUpdateHandler (also from inside the handler's own b_). */
	public void a(final org.andengine.b.b.d updateHandler) {
		synchronized(this.updateHandlers) {
			this.updateHandlers.add(updateHandler);
		}
	}

	public void b(final org.andengine.b.b.d updateHandler) {
		synchronized(this.updateHandlers) {
			this.updateHandlers.remove(updateHandler);
		}
	}

	/** Per-frame hook after the update handlers, for subclasses. */
	public void a() {
	}

	/** Once a frame: the update handlers, the hook a(), the HUD. */
	public void onUpdate(final float secondsElapsed) {
		final org.andengine.b.b.d[] handlers;
		synchronized(this.updateHandlers) {
			handlers = this.updateHandlers.toArray(new org.andengine.b.b.d[0]);
		}
		for(final org.andengine.b.b.d handler : handlers)
			handler.b_(secondsElapsed);
		this.a();
		final org.andengine.b.a.a.a currentHud = this.hud;
		if(currentHud != null)
			currentHud.onUpdate(secondsElapsed);
	}

	/** A surface pixel (of a surface surfaceWidth x surfaceHeight) in scene coordinates. */
	public float[] getSceneCoordinatesFromSurface(final float surfaceX, final float surfaceY, final float surfaceWidth, final float surfaceHeight) {
		return new float[] {this.f() + surfaceX / surfaceWidth * this.j(), this.h() + surfaceY / surfaceHeight * this.k()};
	}
}
