// Stand-in for AndEngine's Music, written from the callers (the game's MusicManager): an
// android.media.MediaPlayer that keeps its own state (playing, looping, volume) even when the player
// could not take the file. Every start that can be heard is logged as
// Log.i("AndEngineAudio", "music <assetPath>"), and so is a rise of the volume from 0 while playing.
package org.andengine.audio.music;

import android.media.MediaPlayer;
import android.util.Log;

public class Music {
	private final MediaPlayer mediaPlayer;
	private final boolean prepared;
	private final String assetPath;
	private boolean playing;
	private float volume = 1f;

	Music(final MediaPlayer mediaPlayer, final boolean prepared, final String assetPath) {
		this.mediaPlayer = mediaPlayer;
		this.prepared = prepared;
		this.assetPath = assetPath;
		if(prepared)
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(final MediaPlayer player) {
					Music.this.onCompletion();
				}
			});
	}

	/** Starts playing from the current position. */
	public synchronized void play() {
		this.playing = true;
		if(this.volume > 0)
			Log.i("AndEngineAudio", "music " + this.assetPath);
		if(this.prepared)
			try {
				this.mediaPlayer.start();
			} catch(final IllegalStateException e) {
				Log.w("AndEngine", "Music " + this.assetPath + " cannot start: " + e);
			}
	}

	public synchronized void pause() {
		if(!this.playing)
			return;
		this.playing = false;
		if(this.prepared)
			try {
				this.mediaPlayer.pause();
			} catch(final IllegalStateException e) {
				Log.w("AndEngine", "Music " + this.assetPath + " cannot pause: " + e);
			}
	}

	/** Goes on playing from where it was paused. */
	public void resume() {
		this.play();
	}

	/** Stops and goes back to the start. */
	public synchronized void stop() {
		// Pauses and rewinds rather than stopping the player, so play() works again at once;
		// AndEngine's Music calls MediaPlayer.stop(), which needs a new prepare.
		final boolean wasPlaying = this.playing;
		this.playing = false;
		if(this.prepared)
			try {
				if(wasPlaying)
					this.mediaPlayer.pause();
				this.mediaPlayer.seekTo(0);
			} catch(final IllegalStateException e) {
				Log.w("AndEngine", "Music " + this.assetPath + " cannot stop: " + e);
			}
	}

	public synchronized void setLooping(final boolean looping) {
		if(this.prepared)
			this.mediaPlayer.setLooping(looping);
	}

	/** 0..1. */
	public synchronized void setVolume(final float volume) {
		if(this.playing && this.volume <= 0 && volume > 0)
			Log.i("AndEngineAudio", "music " + this.assetPath);
		this.volume = volume;
		if(this.prepared)
			this.mediaPlayer.setVolume(volume, volume);
	}

	public synchronized boolean isPlaying() {
		// The flag kept here, not the player's state, so unprepared music reads as playing;
		// AndEngine's Music asks the MediaPlayer.
		return this.playing;
	}

	private synchronized void onCompletion() {
		if(!this.mediaPlayer.isLooping())
			this.playing = false;
	}
}
