// Stand-in for AndEngine's IParticleEmitter, written from the callers.
package org.andengine.c.b.a;

public interface c extends org.andengine.b.b.d {
	/** getPositionOffset: writes the next particle's x and y (relative to the particle system) into out[0], out[1]. */
	void a(float[] out);
}
