// Stand-in for AndEngine's Entity, written from the callers: a node of the scene tree with a position,
// a rotation and a scale about their centres, a colour with its alpha, visibility, ordered children and entity
// modifiers. Top-left origin, y grows downward. Nothing is drawn.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements c_2, org.andengine.b.b.d {
	/** x, y, rotation (degrees, clockwise), rotation centre, scale centre (local coordinates). */
	protected float r, s_2, t, u, v, y, z;
	/** Children in order; null until the first attach. */
	protected ArrayList<c_2> p;
	/** Children visible. */
	protected boolean k_2 = true;
	/** Children sort pending. */
	protected boolean m;

	private float scaleX = 1, scaleY = 1;
	private float red = 1, green = 1, blue = 1, alpha = 1;
	private boolean visible = true;
	private int zIndex;
	private a_2 parent;
	private final ArrayList<org.andengine.c.a.g> modifiers = new ArrayList<org.andengine.c.a.g>();

	public a_2() {
	}

	public a_2(final float pX, final float pY) {
		this.r = pX;
		this.s_2 = pY;
	}

	// ===========================================================
	// Tree
	// ===========================================================

	/** attachChild: a child that has a parent leaves it first. */
	public void c(final c_2 child) {
		// AndEngine's attachChild throws when the child already has a parent; this stub detaches
		// the child from its old parent instead, so a double attach that would fail there passes
		// here.
		if(child.x() != null)
			child.H();
		synchronized(this) {
			if(this.p == null)
				this.p = new ArrayList<c_2>();
			this.p.add(child);
			this.m = true;
		}
		if(child instanceof a_2)
			((a_2) child).parent = this;
	}

	/** detachChild. */
	public boolean d(final c_2 child) {
		final boolean removed;
		synchronized(this) {
			removed = this.p != null && this.p.remove(child);
		}
		if(removed && child instanceof a_2)
			((a_2) child).parent = null;
		return removed;
	}

	/** detachSelf. */
	public boolean H() {
		final a_2 parent = this.parent;
		return parent != null && parent.d(this);
	}

	/** detachChildren. */
	public void I() {
		for(final c_2 child : this.getChildren())
			this.d(child);
	}

	/**
	 * Called by LevelObjectFactory on objects it has just made; what it did is not known from the
	 * callers. The stand-in keeps no per-entity update handlers, so it has nothing to do.
	 */
	public void P() {
	}

	/** hasParent. */
	public boolean w() {
		return this.parent != null;
	}

	/** getParent. */
	public c_2 x() {
		return this.parent;
	}

	/** getZIndex. */
	public int y() {
		return this.zIndex;
	}

	/** A copy of the children, in order. */
	public List<c_2> getChildren() {
		synchronized(this) {
			return this.p == null ? new ArrayList<c_2>() : new ArrayList<c_2>(this.p);
		}
	}

	// ===========================================================
	// Position, rotation, scale, colour, visibility
	// ===========================================================

	public float z() {
		return this.r;
	}

	public float A() {
		return this.s_2;
	}

	/** getRotation. */
	public float B() {
		return this.t;
	}

	/** getScaleX, getScaleY. */
	public float C() {
		return this.scaleX;
	}

	public float D() {
		return this.scaleY;
	}

	/** setPosition. */
	public void d(final float pX, final float pY) {
		this.r = pX;
		this.s_2 = pY;
	}

	/** setX. */
	public void d(final float pX) {
		this.r = pX;
	}

	/** setRotationCenter. */
	public void e(final float pX, final float pY) {
		this.u = pX;
		this.v = pY;
	}

	/** setRotation. */
	public void f(final float rotation) {
		this.t = rotation;
	}

	/** setScale. */
	public void g(final float scale) {
		this.scaleX = scale;
		this.scaleY = scale;
	}

	/** The colour as red, green, blue, alpha (the launcher prints it). */
	public float[] getColor() {
		return new float[] {this.red, this.green, this.blue, this.alpha};
	}

	/** setColor. */
	public void a(final float pRed, final float pGreen, final float pBlue) {
		this.red = pRed;
		this.green = pGreen;
		this.blue = pBlue;
	}

	public void b(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.a(pRed, pGreen, pBlue);
		this.c_(pAlpha);
	}

	public void a(final org.andengine.e.e.a color) {
		this.b(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
	}

	/** setAlpha. */
	public void c_(final float pAlpha) {
		this.alpha = pAlpha;
	}

	/** setVisible. */
	public void b(final boolean pVisible) {
		this.visible = pVisible;
	}

	public boolean isVisible() {
		return this.visible;
	}

	// ===========================================================
	// Coordinates
	// ===========================================================

	/** A point in this entity's coordinates, in its parent's: scale, then rotation, each about its centre, then position. */
	private void toParent(final float[] point) {
		float px = this.y + (point[0] - this.y) * this.scaleX;
		float py = this.z + (point[1] - this.z) * this.scaleY;
		if(this.t != 0) {
			final double angle = Math.toRadians(this.t);
			final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
			final float dx = px - this.u, dy = py - this.v;
			px = this.u + dx * cos - dy * sin;
			py = this.v + dx * sin + dy * cos;
		}
		point[0] = px + this.r;
		point[1] = py + this.s_2;
	}

	private void fromParent(final float[] point) {
		float px = point[0] - this.r;
		float py = point[1] - this.s_2;
		if(this.t != 0) {
			final double angle = Math.toRadians(-this.t);
			final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
			final float dx = px - this.u, dy = py - this.v;
			px = this.u + dx * cos - dy * sin;
			py = this.v + dx * sin + dy * cos;
		}
		point[0] = this.y + (px - this.y) / this.scaleX;
		point[1] = this.z + (py - this.z) / this.scaleY;
	}

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		// AndEngine returns one shared static array that its next conversion overwrites; this stub
		// returns a new array on each call, so a kept result stays valid here but would not there.
		final float[] point = {pX, pY};
		for(a_2 entity = this; entity != null; entity = entity.parent)
			entity.toParent(point);
		return point;
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final ArrayList<a_2> chain = new ArrayList<a_2>();
		for(a_2 entity = this; entity != null; entity = entity.parent)
			chain.add(entity);
		final float[] point = {pX, pY};
		for(int i = chain.size() - 1; i >= 0; i--)
			chain.get(i).fromParent(point);
		return point;
	}

	// ===========================================================
	// Modifiers and update
	// ===========================================================

	/** registerEntityModifier. */
	public void a(final org.andengine.c.a.g modifier) {
		synchronized(this.modifiers) {
			// A modifier that is already registered is skipped here; AndEngine's modifier list
			// adds it again, so there it would run twice a frame.
			if(!this.modifiers.contains(modifier))
				this.modifiers.add(modifier);
		}
	}

	/** clearEntityModifiers. */
	public void J() {
		synchronized(this.modifiers) {
			this.modifiers.clear();
		}
	}

	/** IUpdateHandler.onUpdate. */
	@Override
	public void b_(final float secondsElapsed) {
		this.onUpdate(secondsElapsed);
	}

	/** IUpdateHandler.reset: nothing here keeps state to reset (position, visibility and modifiers stay). */
	@Override
	public void i_() {
	}

	/** The per-frame update. */
	public void onUpdate(final float secondsElapsed) {
		this.i(secondsElapsed);
	}

	/** onManagedUpdate: the entity modifiers (finished ones are dropped), then the children. */
	protected void i(final float secondsElapsed) {
		final org.andengine.c.a.g[] current;
		synchronized(this.modifiers) {
			current = this.modifiers.toArray(new org.andengine.c.a.g[0]);
		}
		for(final org.andengine.c.a.g modifier : current) {
			modifier.onUpdate(secondsElapsed, this);
			if(modifier.isFinished()) {
				synchronized(this.modifiers) {
					this.modifiers.remove(modifier);
				}
			}
		}
		for(final c_2 child : this.getChildren())
			if(child instanceof a_2)
				((a_2) child).onUpdate(secondsElapsed);
	}

	// ===========================================================
	// Draw (nothing is drawn; the calls only walk the tree)
	// ===========================================================

	/** onDraw. */
	@Override
	public void a(final org.andengine.opengl.util.f glState, final org.andengine.b.a.b camera) {
		if(this.visible)
			this.b(glState, camera);
	}

	/** onManagedDraw: the children in z-index order. */
	protected void b(final org.andengine.opengl.util.f glState, final org.andengine.b.a.b camera) {
		glState.f();
		if(this.k_2) {
			synchronized(this) {
				if(this.m && this.p != null)
					e_2.a().a(this.p);
				this.m = false;
			}
			for(final c_2 child : this.getChildren())
				child.a(glState, camera);
		}
		glState.g();
	}
}
