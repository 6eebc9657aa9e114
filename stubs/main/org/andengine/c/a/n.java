// Stand-in for AndEngine's ParallelEntityModifier, written from the callers: its modifiers run side by
// side; it finishes when the last of them does.
package org.andengine.c.a;

public class n extends c {
	private final g[] modifiers;

	public n(final g... modifiers) {
		super(null);
		this.modifiers = modifiers;
	}

	@Override
	float step(final float secondsElapsed, final org.andengine.c.c_2 item) {
		float used = 0;
		boolean allFinished = true;
		for(final g modifier : this.modifiers) {
			if(!modifier.isFinished())
				used = Math.max(used, modifier.onUpdate(secondsElapsed, item));
			allFinished &= modifier.isFinished();
		}
		this.finished = allFinished;
		return allFinished ? used : secondsElapsed;
	}

	@Override
	public void reset() {
		super.reset();
		for(final g modifier : this.modifiers)
			modifier.reset();
	}
}
