// Stand-in for AndEngine's IUpdateHandler, written from the callers.
package org.andengine.b.b;

public interface d {
	/** onUpdate: called once a frame with the seconds since the last one. */
	void b_(float secondsElapsed);

	/** reset. */
	void i_();
}
