// Stand-in for AndEngine's Scene, written from the callers: the root of an entity tree with a background,
// touch areas, a scene touch listener, runnables posted to its update and one child scene on top.
package org.andengine.c.d;

import java.util.ArrayList;

public class e extends org.andengine.c.a_2 {
	private org.andengine.c.d.a.b background = new org.andengine.c.d.a.a(0, 0, 0);
	private boolean backgroundEnabled = true;
	private c onSceneTouchListener;
	private final ArrayList<d> touchAreas = new ArrayList<d>();
	private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
	private e childScene;
	private boolean childSceneModalUpdate;

	/** setBackground. */
	public void a(final org.andengine.c.d.a.b background) {
		this.background = background;
	}

	/** setBackgroundEnabled. */
	public void a(final boolean enabled) {
		this.backgroundEnabled = enabled;
	}

	/** The background, or null while it is disabled. */
	public org.andengine.c.d.a.b getBackground() {
		// AndEngine's getBackground returns the background whether or not it is enabled; this stub
		// gives null while the background is disabled.
		return this.backgroundEnabled ? this.background : null;
	}

	/** setOnSceneTouchListener. */
	public void a(final c listener) {
		this.onSceneTouchListener = listener;
	}

	/** registerTouchArea, unregisterTouchArea. */
	public void a(final d touchArea) {
		synchronized(this.touchAreas) {
			this.touchAreas.add(touchArea);
		}
	}

	public void b(final d touchArea) {
		synchronized(this.touchAreas) {
			this.touchAreas.remove(touchArea);
		}
	}

	/** setChildScene: it takes every touch; with modalUpdate this scene's own entities stop updating meanwhile
	 *  (its posted runnables still run). Nothing is drawn, so modalDraw changes nothing. */
	public void a(final e childScene, final boolean modalDraw, final boolean modalUpdate) {
		this.childScene = childScene;
		this.childSceneModalUpdate = modalUpdate;
	}

	/** clearChildScene. */
	public void b() {
		this.childScene = null;
	}

	public e getChildScene() {
		return this.childScene;
	}

	/** postRunnable: runs on this scene's next update. */
	public void a(final Runnable runnable) {
		synchronized(this.runnables) {
			this.runnables.add(runnable);
		}
	}

	/** The child scene takes the event if there is one; else the touch areas that contain the point, the last
	 *  registered first, until one returns true; only if none did, the scene touch listener. */
	public boolean onSceneTouchEvent(final org.andengine.input.a.a_2 sceneTouchEvent) {
		final e child = this.childScene;
		if(child != null)
			return child.onSceneTouchEvent(sceneTouchEvent);
		final d[] areas;
		synchronized(this.touchAreas) {
			areas = this.touchAreas.toArray(new d[0]);
		}
		for(int i = areas.length - 1; i >= 0; i--)
			if(areas[i].c(sceneTouchEvent.b(), sceneTouchEvent.c()) && areas[i].a(sceneTouchEvent))
				return true;
		final c listener = this.onSceneTouchListener;
		return listener != null && listener.a(sceneTouchEvent);
	}

	/** Posted runnables, the background, the entity modifiers and children, then the child scene. */
	@Override
	protected void i(final float secondsElapsed) {
		final Runnable[] posted;
		synchronized(this.runnables) {
			posted = this.runnables.toArray(new Runnable[0]);
			this.runnables.clear();
		}
		for(final Runnable runnable : posted)
			runnable.run();
		final e child = this.childScene;
		if(child == null || !this.childSceneModalUpdate) {
			if(this.background != null)
				this.background.onUpdate(secondsElapsed);
			super.i(secondsElapsed);
		}
		if(child != null)
			child.onUpdate(secondsElapsed);
	}
}
