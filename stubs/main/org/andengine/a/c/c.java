// Stand-in for AndEngine's SoundManager (obfuscated org.andengine.a.c.c), written from the callers: one
// android.media.SoundPool for all sounds, and a master volume that scales every sound.
package org.andengine.a.c;

import android.media.AudioAttributes;
import android.media.SoundPool;

public class c {
	private final SoundPool soundPool = new SoundPool.Builder()
		.setMaxStreams(5)
		.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
		.build();
	private volatile float masterVolume = 1f;

	/** setMasterVolume, 0..1. */
	public void a(final float volume) {
		this.masterVolume = volume;
	}

	public float getMasterVolume() {
		return this.masterVolume;
	}

	public SoundPool getSoundPool() {
		return this.soundPool;
	}

	/** Frees the pool when the engine goes. */
	public void release() {
		this.soundPool.release();
	}
}
