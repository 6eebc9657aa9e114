/*
 * Loops numbered music tracks through AndEngine's music library, loading each asset once and
 * caching it by number. One track at a time is current: play switches to it, stop, pause and
 * resume act on it, and setVolume applies to it and to every later play. The enabled flag gates
 * only play and resume. The paused flag records that pause, not stop, halted the current track, so
 * resume knows whether to continue it.
 */
package net.misavio.games.maildeliveryboy;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.e.f.a;

/**
 * Plays the looping music tracks. Whether a scene wants music (setEnabled) is kept apart from the
 * user's mute (setVolume).
 */
public final class MusicManager {

	private org.andengine.audio.music.MusicManager musicLibrary;
	private Context context;

	/**
	 * Tracks by number, each loaded from mfx/track<n>.ogg the first time it is played.
	 */
	private final HashMap<Integer , Music> tracks = new HashMap<Integer , Music>();
	private Music current;
	private boolean enabled;
	private boolean paused;
	private float volume = 1f;

	/**
	 * Creates a new instance of MusicManager, for an Android Context and a MusicManager from Andengine.
	 * 
	 * @param pCreationContext
	 * @param pMusicManager
	 */
	public MusicManager(final Context pCreationContext , final org.andengine.audio.music.MusicManager pMusicManager) {
		this.musicLibrary = pMusicManager;
		this.context = pCreationContext;
	} // MusicManager

	/**
	 * Loops a track. A track that is already playing goes on; any other track is stopped.
	 * 
	 * @param track
	 *            The track's number, from 1
	 */
	public final void play(final int track) {
		// While disabled nothing changes, not even current, so a track already playing before
		// setEnabled(false) goes on until stop or pause is called.
		if(!this.enabled)
			return;
		Music music = this.tracks.get(track);
		if(music == null) {
			try {
				music = MusicFactory.createMusicFromAsset(this.musicLibrary , this.context , "mfx/track" + track + ".ogg");
			} catch(final IOException e) {
				a.e("Failed to create music mfx/track" + track + ".ogg");
				e.printStackTrace();
				// A failed load caches nothing and leaves current as it was, so the next play of
				// this track tries the asset again.
				return;
			} // catch
			music.setLooping(true);
			this.tracks.put(track , music);
		} // if
		if(this.current != null && this.current != music)
			this.current.stop();
		this.current = music;
		this.paused = false;
		// The volume is reapplied on every play because a cached track keeps whatever volume it
		// last got, and setVolume reaches only the current track.
		music.setVolume(this.volume);
		if(!music.isPlaying())
			music.play();
	} // play

	/**
	 * Stops the current track; the next play starts it over.
	 */
	public final void stop() {
		if(this.current != null)
			this.current.stop();
		// Clearing paused stops a later resume from restarting a track that was stopped rather
		// than paused.
		this.paused = false;
	} // stop

	/**
	 * Pauses the current track while the game is paused.
	 */
	public final void pause() {
		if(this.current != null && this.current.isPlaying()) {
			this.current.pause();
			this.paused = true;
		} // if
	} // pause

	/**
	 * Resumes a track that pause stopped, if music is still wanted.
	 */
	public final void resume() {
		if(this.current != null && this.paused && this.enabled) {
			this.current.resume();
			this.paused = false;
		} // if
	} // resume

	/**
	 * @param isEnabled
	 *            Whether the current scene wants music; play does nothing while this is false
	 */
	public final void setEnabled(final boolean isEnabled) {
		this.enabled = isEnabled;
	} // setEnabled

	/**
	 * Sets the volume for this manager.
	 * 
	 * @param pVolume
	 *            A number between 0 and 1, inclusive; 0 mutes the music
	 */
	public final void setVolume(final float pVolume) {
		this.volume = pVolume;
		if(this.current != null)
			this.current.setVolume(pVolume);
	} // setVolume
} // MusicManager
