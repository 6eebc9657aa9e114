// Stand-in for AndEngine's IEntityModifier, written from the callers. onUpdate, isFinished and reset are
// what the entities call each frame.
package org.andengine.c.a;

public interface g extends org.andengine.e.i.g {
	/** Runs the modifier on item for up to secondsElapsed; returns the seconds it used. */
	float onUpdate(float secondsElapsed, org.andengine.c.c_2 item);

	boolean isFinished();

	/** Back to the start, to be run again. */
	void reset();
}
