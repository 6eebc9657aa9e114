// Stand-in for AndEngine's LoopEntityModifier (endless), written from the callers: it restarts its
// modifier each time it finishes and never finishes itself.
package org.andengine.c.a;

public class i extends c {
	private final g modifier;

	public i(final g modifier) {
		super(null);
		this.modifier = modifier;
	}

	@Override
	float step(final float secondsElapsed, final org.andengine.c.c_2 item) {
		float left = secondsElapsed;
		while(true) {
			final float used = this.modifier.onUpdate(left, item);
			left -= used;
			if(!this.modifier.isFinished())
				break;
			this.modifier.reset();
			// A modifier that takes no time restarts once a frame, not endlessly.
			if(used <= 0 || left <= 0)
				break;
		}
		return secondsElapsed;
	}

	@Override
	public void reset() {
		super.reset();
		this.modifier.reset();
	}
}
