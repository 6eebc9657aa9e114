// Stand-in for the AndEngine Engine subclass the game's ThrottledEngine extends (obfuscated
// org.andengine.b.e; its other constructor arguments were constants), written from the callers.
// It adds nothing to the engine here: the render view already paces the frames.
package org.andengine.b;

public class e extends a_2 {
	public e(final org.andengine.b.c.b engineOptions) {
		super(engineOptions);
	}
}
