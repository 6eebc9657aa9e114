// Stand-in for AndEngine's Particle, written from the callers: an entity that lives for a while.
package org.andengine.c.b;

public class a_2 {
	private final org.andengine.c.c_2 entity;
	float age;

	a_2(final org.andengine.c.c_2 entity) {
		this.entity = entity;
	}

	/** getEntity. */
	public org.andengine.c.c_2 a() {
		return this.entity;
	}
}
