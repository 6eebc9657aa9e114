// Stand-in for AndEngine's IEntityFactory, written from the callers.
package org.andengine.c;

public interface d_2 {
	/** create: a new entity at (x, y). */
	c_2 a(float x, float y);
}
