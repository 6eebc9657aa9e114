// Stand-in for AndEngine's IEntity, written from the callers.
package org.andengine.c;

public interface c_2 {
	/** attachChild. */
	void c(c_2 child);

	/** detachSelf. */
	boolean H();

	/** getParent. */
	c_2 x();

	/** getZIndex. */
	int y();

	/** getX. */
	float z();

	/** onDraw. */
	void a(org.andengine.opengl.util.f glState, org.andengine.b.a.b camera);
}
