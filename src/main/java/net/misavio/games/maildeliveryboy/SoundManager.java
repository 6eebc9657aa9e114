package net.misavio.games.maildeliveryboy;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.Random;

import org.andengine.a.c.b;
import org.andengine.e.f.a;

/**
 * Adds various utility methods for sound, such as a function that plays a different sound each time
 */
public final class SoundManager {

	private org.andengine.a.c.c soundLibrary;
	private org.andengine.a.c.a_2[] bounceSounds;
	private org.andengine.a.c.a_2[] laserSounds;
	private org.andengine.a.c.a_2[] deathSounds;
	private org.andengine.a.c.a_2[] goalSounds;
	private org.andengine.a.c.a_2[] checkpointSounds;
	private org.andengine.a.c.a_2[] buttonSounds;
	private org.andengine.a.c.a_2[] doorSounds;
	private org.andengine.a.c.a_2[] keySounds;
	private org.andengine.a.c.a_2[] highscoreSounds;
	private org.andengine.a.c.a_2[] swishSounds;
	private org.andengine.a.c.a_2[] pickupSounds;
	private org.andengine.a.c.a_2[] dogSounds;
	private org.andengine.a.c.a_2[] falldeathSounds;
	private org.andengine.a.c.a_2[] birdsSounds;
	private org.andengine.a.c.a_2[] fanSounds;
	private float minLaserDistance;
	private float minDogDistance;
	private boolean laserPending;
	private boolean dogPending;
	private float accumulatedTime;

	/**
	 * random is set only in createSounds, which must run before any sound is picked.
	 */
	private Random random;
	private Context context;

	/**
	 * Creates a new instance of SoundManager, for an Android Context and a SoundManager from Andengine.
	 * 
	 * @param pCreationContext
	 * @param pSoundManager
	 */
	public SoundManager(final org.andengine.a.c.c pSoundManager , final Context pCreationContext) {
		// The sound arrays stay null until createSounds runs.
		this.soundLibrary = pSoundManager;
		this.context = pCreationContext;
	} // SoundManager

	private void playRandomSound(final org.andengine.a.c.a_2[] pSounds) {
		final org.andengine.a.c.a_2 toPlay = this.pickRandomSound(pSounds);
		// Covers both an empty set and a slot whose file failed to load.
		if(toPlay == null)
			a.e("Failed to play random sound from " + pSounds.toString());
		else
			toPlay.e();
	} // playRandomSound

	/**
	 * Helper method to load several sound assets
	 * 
	 * @param pSounds
	 *            An array in which the sounds will be placed
	 * @param pName
	 *            The name/start of the file names for this set of sounds
	 */
	private void loadSounds(final org.andengine.a.c.a_2[] pSounds , final String pName) {
		// Files are numbered from 1: a set of 4 named "bounce" loads sfx/bounce1.ogg to
		// sfx/bounce4.ogg. A failed load leaves its slot null, and the loop continues.
		for(int i = 0; i < pSounds.length; i++)
			try {
				pSounds[i] = b.a(soundLibrary , this.context , "sfx/" + pName + (i + 1) + ".ogg");
			} catch(final IOException e) {
				a.e("Failed to create sound sfx/" + pName + (i + 1) + ".ogg");
				e.printStackTrace();
			} // catch
		// For an empty array the loop does nothing, and this log is the only effect.
		if(pSounds.length == 0)
			a.d("No sounds created for " + pName);
	} // loadSounds

	private org.andengine.a.c.a_2 pickRandomSound(final org.andengine.a.c.a_2[] pSounds) {
		if(pSounds.length == 0) {
			Log.d("SoundPlayer" , "Tried to play sound from empty list");
			return null;
		} else
			return pSounds[random.nextInt(pSounds.length)];
	} // pickRandomSound

	/**
	 * Loads and stores the sounds
	 */
	public final void createSounds() {
		random = new Random();
		// Resets the volume to 1, replacing any earlier setVolume.
		this.soundLibrary.a(1f);

		// Each size sets how many numbered files that set loads. Button and fan are empty, so
		// requests for them only log.
		this.bounceSounds = new org.andengine.a.c.a_2[4];
		this.laserSounds = new org.andengine.a.c.a_2[1];
		this.checkpointSounds = new org.andengine.a.c.a_2[3];
		this.keySounds = new org.andengine.a.c.a_2[1];
		this.doorSounds = new org.andengine.a.c.a_2[2];
		this.highscoreSounds = new org.andengine.a.c.a_2[1];
		this.swishSounds = new org.andengine.a.c.a_2[2];
		this.goalSounds = new org.andengine.a.c.a_2[2];
		this.deathSounds = new org.andengine.a.c.a_2[2];
		this.pickupSounds = new org.andengine.a.c.a_2[3];
		this.dogSounds = new org.andengine.a.c.a_2[1];
		this.falldeathSounds = new org.andengine.a.c.a_2[1];
		this.birdsSounds = new org.andengine.a.c.a_2[1];
		this.buttonSounds = new org.andengine.a.c.a_2[0]; // no button sounds
		this.fanSounds = new org.andengine.a.c.a_2[0]; // no fan sounds

		this.loadSounds(bounceSounds , "bounce");
		this.loadSounds(laserSounds , "laser");
		this.loadSounds(deathSounds , "death");
		this.loadSounds(goalSounds , "goal");
		this.loadSounds(checkpointSounds , "checkpoint");
		this.loadSounds(keySounds , "key");
		this.loadSounds(doorSounds , "door");
		this.loadSounds(highscoreSounds , "highscore");
		this.loadSounds(swishSounds , "swish");
		this.loadSounds(buttonSounds , "button");
		this.loadSounds(pickupSounds , "pickup");
		this.loadSounds(dogSounds , "dog");
		this.loadSounds(falldeathSounds , "falldeath");
		this.loadSounds(birdsSounds , "birds");
		this.loadSounds(fanSounds , "fan");
	} // createSounds

	/**
	 * Sets the volume for this manager.
	 * 
	 * @param pvolume
	 *            A number between 0 and 1, inclusive, to set the volume to
	 */
	public final void setVolume(final float pvolume) {
		this.soundLibrary.a(pvolume);
	} // setVolume

	/**
	 * Plays a sound from the library
	 * 
	 * @param soundId
	 *            The sound's unique identifier
	 */
	public final void playSound(final int soundId) {
		// An unknown id plays nothing.
		switch(soundId) {
		case 1: // bounce
			playRandomSound(bounceSounds);
			break;
		case 2: // laser
			playRandomSound(laserSounds);
			break;
		case 3: // death
			playRandomSound(deathSounds);
			break;
		case 4: // goal
			playRandomSound(goalSounds);
			break;
		case 5: // checkpoint
			playRandomSound(checkpointSounds);
			break;
		case 6: // key
			playRandomSound(keySounds);
			break;
		case 7: // highscore
			playRandomSound(highscoreSounds);
			break;
		case 8: // door
			playRandomSound(doorSounds);
			break;
		case 9: // swish
			playRandomSound(swishSounds);
			break;
		// Swish in and out use fixed slots 0 and 1, so the swish set needs at least two files.
		case 10: // swish in
			if(swishSounds.length > 0 && swishSounds[0] != null)
				swishSounds[0].e();
			else
				a.e("Failed to play sound SWISH_IN");
			break;
		case 11: // swish out
			if(swishSounds.length > 1 && swishSounds[1] != null)
				swishSounds[1].e();
			else
				a.e("Failed to play sound SWISH_OUT");
			break;
		case 12: // pickup
			playRandomSound(pickupSounds);
			break;
		case 13: // dog bark
			playRandomSound(dogSounds);
			break;
		case 14: // button
			playRandomSound(buttonSounds);
			break;
		case 15: // fall death
			playRandomSound(falldeathSounds);
			break;
		case 16: // birds
			playRandomSound(birdsSounds);
			break;
		}
	} // playSound

	/**
	 * Plays any deferred sounds from the current frame. Some sounds (eg. lasers, dog barks) depend on the ball's distance to another entity; the minimum such distance is stored during the frame; this method
	 * finally plays the sound according to that measured distance.
	 */
	public final void playDeferredSounds() {
		if(laserPending) {
			final org.andengine.a.c.a_2 laser = pickRandomSound(this.laserSounds);
			// A set whose file failed to load picks null and plays nothing.
			if(laser != null) {
				// Low volume if the laser is far away, high if it is close
				laser.a(MathHelper.smoothStep(minLaserDistance));
				laser.e();
			} // if
		} // if
		// Reset on every call so the next frame's minimum starts fresh. Distance updates must come
		// between calls.
		minLaserDistance = Float.MAX_VALUE;
		laserPending = false;

		if(dogPending) {
			final org.andengine.a.c.a_2 dog = pickRandomSound(this.dogSounds);
			// Low volume if the dog is far away, high if it is close
			if(dog != null)
				dog.a(MathHelper.smoothStep(minDogDistance));
			// A bark plays only after 2.23 s have built up, and only then is the timer reset. The
			// volume is set even when no bark plays.
			if(dog != null && accumulatedTime >= 2.23f) {
				dog.e();
				accumulatedTime = 0;
			} // if
		} // if
		minDogDistance = Float.MAX_VALUE;
		dogPending = false;

	} // playDeferredSounds

	/**
	 * Records the minimum distance to a laser encountered in the current frame
	 * 
	 * @param laserDistance
	 *            The distance from the ball of a particular laser
	 */
	public final void updateLaserDistance(final float laserDistance) {
		// Only a closer distance replaces the minimum. Before the first playDeferredSounds the
		// field is 0, so no non-negative distance registers.
		if(laserDistance < minLaserDistance) {
			minLaserDistance = laserDistance;
			laserPending = true;
		} // if
	} // updateLaserDistance

	/**
	 * Records the minimum distance to a dog encountered in the current frame
	 * 
	 * @param dogDistance
	 *            The distance from the ball of a particular dog
	 */
	public final void updateDogDistance(final float dogDistance) {
		if(dogDistance < minDogDistance) {
			minDogDistance = dogDistance;
			dogPending = true;
		} // if
	} // updateDogDistance

	/**
	 * Advances the timer that keeps dog barks from repeating too rapidly
	 * 
	 * @param dt
	 *            The seconds to advance
	 */
	public final void advanceBarkTimer(final float dt) {
		// dt is in seconds and adds to the delay checked in playDeferredSounds.
		accumulatedTime += dt;
	}
} // SoundManager
