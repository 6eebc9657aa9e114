// Stand-in for AndEngine's zooming camera with bounds, written from the callers. Its height is 480 and its
// bounds start at 0,0; while the bounds are on, setting the centre or the zoom keeps the visible rectangle
// inside them (centred on them when it is larger). Turning them on or changing them moves nothing by itself.
package org.andengine.b.a;

public class c extends b {
	private float zoomFactor = 1;
	private boolean boundsEnabled;
	private float boundsWidth, boundsHeight;

	public c(final float pWidth) {
		// The height is always 480 here; AndEngine's cameras take it as a constructor argument.
		super(pWidth, 480);
		this.boundsWidth = pWidth;
		this.boundsHeight = 480;
	}

	/** isBoundsEnabled, setBoundsEnabled. */
	public boolean b() {
		return this.boundsEnabled;
	}

	public void b(final boolean enabled) {
		this.boundsEnabled = enabled;
	}

	/** setBounds to 0..width, 0..height. */
	public void a(final float pWidth, final float pHeight) {
		this.boundsWidth = pWidth;
		this.boundsHeight = pHeight;
	}

	/** getBoundsWidth, getBoundsHeight. */
	public float c() {
		return this.boundsWidth;
	}

	public float d() {
		return this.boundsHeight;
	}

	/** getZoomFactor, setZoomFactor. */
	public float s() {
		return this.zoomFactor;
	}

	public void b(final float zoomFactor) {
		this.zoomFactor = zoomFactor;
		this.ensureInBounds();
	}

	@Override
	public float j() {
		return super.j() / this.zoomFactor;
	}

	@Override
	public float k() {
		return super.k() / this.zoomFactor;
	}

	@Override
	public void b(final float pCenterX, final float pCenterY) {
		super.b(pCenterX, pCenterY);
		this.ensureInBounds();
	}

	private void ensureInBounds() {
		if(!this.boundsEnabled)
			return;
		this.centerX = inBounds(this.centerX, this.j(), this.boundsWidth);
		this.centerY = inBounds(this.centerY, this.k(), this.boundsHeight);
	}

	private static float inBounds(final float center, final float size, final float bound) {
		if(size >= bound)
			return bound / 2;
		return Math.max(size / 2, Math.min(bound - size / 2, center));
	}
}
