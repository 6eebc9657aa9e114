// Stand-in for AndEngine's BaseModifier (no caller names it; the modifiers share it), written from the
// callers: listeners hear a(item) on the first update and a(modifier, item) once, when it finishes.
package org.andengine.c.a;

import java.util.ArrayList;

public abstract class c implements g {
	private final ArrayList<org.andengine.e.i.i> listeners = new ArrayList<org.andengine.e.i.i>();
	private boolean started;
	boolean finished;

	c(final org.andengine.e.i.i listener) {
		if(listener != null)
			this.listeners.add(listener);
	}

	/** addModifierListener, removeModifierListener. */
	public void a(final org.andengine.e.i.i listener) {
		this.listeners.add(listener);
	}

	@Override
	public void b(final org.andengine.e.i.i listener) {
		this.listeners.remove(listener);
	}

	/** reset. */
	public void c() {
		this.reset();
	}

	/** Called right after construction; it resets too. */
	public void f() {
		this.reset();
	}

	@Override
	public void reset() {
		this.started = false;
		this.finished = false;
	}

	@Override
	public boolean isFinished() {
		return this.finished;
	}

	@Override
	public final float onUpdate(final float secondsElapsed, final org.andengine.c.c_2 item) {
		if(this.finished)
			return 0;
		if(!this.started) {
			this.started = true;
			for(final org.andengine.e.i.i listener : new ArrayList<org.andengine.e.i.i>(this.listeners))
				listener.a(item);
		}
		final float used = this.step(secondsElapsed, item);
		if(this.finished)
			for(final org.andengine.e.i.i listener : new ArrayList<org.andengine.e.i.i>(this.listeners))
				listener.a(this, item);
		return used;
	}

	/** Advances by up to secondsElapsed, sets finished at the end, returns the seconds used. */
	abstract float step(float secondsElapsed, org.andengine.c.c_2 item);
}
