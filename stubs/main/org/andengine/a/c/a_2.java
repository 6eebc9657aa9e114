// Stand-in for AndEngine's Sound (obfuscated org.andengine.a.c.a_2), written from the callers: played
// through the sound manager's SoundPool at its own volume times the master volume. Every play that
// can be heard is logged as Log.i("AndEngineAudio", "sound <assetPath>").
package org.andengine.a.c;

import android.util.Log;

public class a_2 {
	private final c soundManager;
	private final String assetPath;
	private final int soundId;
	private volatile float volume = 1f;

	public a_2(final c soundManager, final String assetPath, final int soundId) {
		this.soundManager = soundManager;
		this.assetPath = assetPath;
		this.soundId = soundId;
	}

	/** play. */
	public void e() {
		final float effectiveVolume = this.volume * this.soundManager.getMasterVolume();
		// Zero volume skips the SoundPool call; AndEngine's Sound plays regardless, just silently.
		if(effectiveVolume <= 0)
			return;
		Log.i("AndEngineAudio", "sound " + this.assetPath);
		this.soundManager.getSoundPool().play(this.soundId, effectiveVolume, effectiveVolume, 1, 0, 1f);
	}

	/** setVolume, 0..1. */
	public void a(final float volume) {
		this.volume = volume;
	}
}
