// Stand-in for AndEngine's duration-and-values modifier base (no caller names it), written from the
// callers: over its duration it eases from the start values to the end values and hands them to
// a(entity, fraction, value1, value2) each update; a zero duration ends on the first update.
package org.andengine.c.a;

public abstract class d extends c {
	private final float duration, from1, to1, from2, to2;
	private final org.andengine.e.i.a.g easeFunction;
	private float elapsed;

	d(final float duration, final float from1, final float to1, final float from2, final float to2, final org.andengine.e.i.i listener,
			final org.andengine.e.i.a.g easeFunction) {
		super(listener);
		this.duration = duration;
		this.from1 = from1;
		this.to1 = to1;
		this.from2 = from2;
		this.to2 = to2;
		this.easeFunction = easeFunction;
	}

	@Override
	final float step(final float secondsElapsed, final org.andengine.c.c_2 item) {
		final float used;
		if(secondsElapsed >= this.duration - this.elapsed) {
			used = Math.max(0, this.duration - this.elapsed);
			this.elapsed = this.duration;
			this.finished = true;
		} else {
			used = secondsElapsed;
			this.elapsed += secondsElapsed;
		}
		final float fraction = this.duration <= 0 ? 1 : this.elapsed / this.duration;
		final float eased = this.easeFunction == null ? fraction : this.easeFunction.getPercentage(fraction);
		this.a(item, eased, this.from1 + (this.to1 - this.from1) * eased, this.from2 + (this.to2 - this.from2) * eased);
		return used;
	}

	/** onSetValues. */
	protected abstract void a(org.andengine.c.c_2 item, float fraction, float value1, float value2);

	@Override
	public void reset() {
		super.reset();
		this.elapsed = 0;
	}
}
