// Stand-in for AndEngine's SequenceEntityModifier, written from the callers: its modifiers run one after
// the other, the time one leaves over going to the next; it finishes after the last.
package org.andengine.c.a;

public class s extends c {
	private final g[] modifiers;
	private int current;

	public s(final g... modifiers) {
		super(null);
		this.modifiers = modifiers;
	}

	@Override
	float step(final float secondsElapsed, final org.andengine.c.c_2 item) {
		float left = secondsElapsed;
		while(this.current < this.modifiers.length) {
			final g modifier = this.modifiers[this.current];
			left -= modifier.onUpdate(left, item);
			if(!modifier.isFinished())
				return secondsElapsed;
			this.current++;
		}
		this.finished = true;
		return secondsElapsed - left;
	}

	@Override
	public void reset() {
		super.reset();
		this.current = 0;
		for(final g modifier : this.modifiers)
			modifier.reset();
	}
}
