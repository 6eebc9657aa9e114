// Stand-in for AndEngine's IBackground, written from the callers.
package org.andengine.c.d.a;

public interface b {
	void onUpdate(float secondsElapsed);

	/** onDraw: the scene draws its background each frame, before its entities. */
	void a(org.andengine.opengl.util.f glState, org.andengine.b.a.b camera);
}
