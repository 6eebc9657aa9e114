// Stand-in for AndEngine's IBackground, written from the callers.
package org.andengine.c.d.a;

public interface b {
	void onUpdate(float secondsElapsed);
}
