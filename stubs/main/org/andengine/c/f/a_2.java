// Stand-in for AndEngine's AnimatedSprite, written from the callers: a tiled sprite that steps through
// a list of tiles, each shown for its duration in milliseconds, looping.
package org.andengine.c.f;

public class a_2 extends f {
	private long[] frameDurations;
	private int[] frames;
	private long cycleMillis;
	private float elapsedMillis;

	public a_2(final float pX, final float pY, final org.andengine.opengl.c.c.c tiledTextureRegion, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, tiledTextureRegion, vertexBufferObjectManager);
	}

	/** animate: frames[i] is shown for frameDurations[i] ms; the list loops. */
	public void a(final long[] frameDurations, final int[] frames) {
		this.frameDurations = frameDurations;
		this.frames = frames;
		this.cycleMillis = 0;
		for(final long duration : frameDurations)
			this.cycleMillis += duration;
		this.elapsedMillis = 0;
		this.a(frames[0]);
	}

	@Override
	protected void i(final float secondsElapsed) {
		super.i(secondsElapsed);
		if(this.frames == null || this.cycleMillis <= 0)
			return;
		this.elapsedMillis = (this.elapsedMillis + secondsElapsed * 1000) % this.cycleMillis;
		float left = this.elapsedMillis;
		int frame = 0;
		while(frame < this.frames.length - 1 && left >= this.frameDurations[frame])
			left -= this.frameDurations[frame++];
		this.a(this.frames[frame]);
	}
}
