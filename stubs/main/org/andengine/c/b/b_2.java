// Stand-in for AndEngine's ParticleSystem, written from the callers: each update it spawns particles (the
// emitter gives the offset, the factory the entity), up to 8 a second and 12 alive, lets each live 1.5 s,
// updates them, and hands each live one to the hook a(particle). Its draw, b(GLState, Camera), draws nothing.
package org.andengine.c.b;

import java.util.ArrayList;

public class b_2 extends org.andengine.c.a_2 {
	/**
	 * AndEngine's ParticleSystem takes its spawn rates and maximum count as constructor arguments,
	 * and it expires a particle only if an initializer sets an expiry for it; here all three
	 * values are fixed.
	 */
	private static final float SPAWN_RATE = 8, LIFETIME = 1.5f;
	private static final int MAX_PARTICLES = 12;

	private final org.andengine.c.d_2 entityFactory;
	private final org.andengine.c.b.a.c particleEmitter;
	private final ArrayList<a_2> particles = new ArrayList<a_2>();
	private final float[] offset = new float[2];
	private float spawnDue;

	public b_2(final float pX, final float pY, final org.andengine.c.d_2 entityFactory, final org.andengine.c.b.a.c particleEmitter) {
		super(pX, pY);
		this.entityFactory = entityFactory;
		this.particleEmitter = particleEmitter;
	}

	/** getParticleEmitter. */
	public org.andengine.c.b.a.c b() {
		return this.particleEmitter;
	}

	/** Called once a frame for each live particle. */
	protected void a(final a_2 particle) {
	}

	@Override
	protected void i(final float secondsElapsed) {
		super.i(secondsElapsed);
		this.particleEmitter.b_(secondsElapsed);
		for(int i = this.particles.size() - 1; i >= 0; i--) {
			final a_2 particle = this.particles.get(i);
			particle.age += secondsElapsed;
			if(particle.age >= LIFETIME)
				this.particles.remove(i);
		}
		this.spawnDue += SPAWN_RATE * secondsElapsed;
		for(; this.spawnDue >= 1; this.spawnDue--) {
			if(this.particles.size() < MAX_PARTICLES) {
				this.particleEmitter.a(this.offset);
				this.particles.add(new a_2(this.entityFactory.a(this.offset[0], this.offset[1])));
			}
		}
		for(final a_2 particle : this.particles) {
			if(particle.a() instanceof org.andengine.c.a_2)
				((org.andengine.c.a_2) particle.a()).onUpdate(secondsElapsed);
			this.a(particle);
		}
	}
}
