// Stand-in for AndEngine's Shape (a rectangular one), written from the callers: an entity with a width
// (E) and a height (F) whose rotation and scale centres start at its middle; it is a touch area that
// contains the scene points inside its rectangle, through every parent's transform.
package org.andengine.c.e;

public abstract class c extends org.andengine.c.a_2 implements b {
	/** Width, height. */
	protected float E, F;

	public c(final float pX, final float pY, final float pWidth, final float pHeight, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY);
		this.E = pWidth;
		this.F = pHeight;
		this.u = this.y = pWidth / 2;
		this.v = this.z = pHeight / 2;
	}

	/** onUpdateVertices. */
	protected void g_() {
	}

	/** getVertexBufferObject: nothing is drawn, so there is none. */
	public org.andengine.opengl.d.c h_() {
		return null;
	}

	/** getWidth, getHeight. */
	public float j_() {
		return this.E;
	}

	public float k_() {
		return this.F;
	}

	/** getWidthScaled, getHeightScaled. */
	public float l_() {
		return this.j_() * this.C();
	}

	public float m_() {
		return this.k_() * this.D();
	}

	/** setWidth. */
	public void j(final float pWidth) {
		this.E = pWidth;
		this.g_();
	}

	/** onApplyTransformations. */
	protected void a(final org.andengine.opengl.util.f glState) {
	}

	/** onAreaTouched: not taken. */
	@Override
	public boolean a(final org.andengine.input.a.a_2 sceneTouchEvent) {
		return false;
	}

	/** contains: the scene point falls inside the rectangle. */
	@Override
	public boolean c(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[1] >= 0 && local[0] <= this.j_() && local[1] <= this.k_();
	}

	/** collidesWith: the scene bounding boxes of two shapes overlap. */
	public boolean a(final b other) {
		// AndEngine tests the exact rotated rectangles; this stub only compares the axis-aligned
		// scene boxes of their corners, so two rotated shapes whose boxes overlap collide here
		// even where they do not in AndEngine.
		if(!(other instanceof c))
			return false;
		final float[] mine = this.sceneBounds();
		final float[] theirs = ((c) other).sceneBounds();
		return mine[0] <= theirs[2] && theirs[0] <= mine[2] && mine[1] <= theirs[3] && theirs[1] <= mine[3];
	}

	private float[] sceneBounds() {
		final float[] bounds = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
		for(int corner = 0; corner < 4; corner++) {
			final float[] point = this.convertLocalToSceneCoordinates((corner & 1) * this.j_(), (corner >> 1) * this.k_());
			bounds[0] = Math.min(bounds[0], point[0]);
			bounds[1] = Math.min(bounds[1], point[1]);
			bounds[2] = Math.max(bounds[2], point[0]);
			bounds[3] = Math.max(bounds[3], point[1]);
		}
		return bounds;
	}
}
