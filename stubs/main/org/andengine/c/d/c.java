// Stand-in for AndEngine's IOnSceneTouchListener, written from the callers.
package org.andengine.c.d;

public interface c {
	/** onSceneTouchEvent: called only when no touch area took the event. */
	boolean a(org.andengine.input.a.a_2 sceneTouchEvent);
}
