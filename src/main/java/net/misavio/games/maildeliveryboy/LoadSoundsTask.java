/*
 * Background task that has the activity's sound manager create the sounds and then reapplies the
 * stored sound-effects setting. LoadTaskStarter creates and executes it.
 */
package net.misavio.games.maildeliveryboy;

import android.os.AsyncTask;

/**
 * Loads the sound effects off the UI thread, then applies the stored sound-effects option.
 */
final class LoadSoundsTask extends AsyncTask {
	final LoadTaskStarter starter;

	LoadSoundsTask(LoadTaskStarter starter) {
		super();
		this.starter = starter;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		starter.activity.soundManager.createSounds();
		// createSounds resets the volume to 1, so the option is applied after it.
		starter.activity.setSfxMode(starter.activity.isSfxEnabled());
		// Nothing in this class reads the returned value, because it overrides no completion
		// callback.
		return true;
	}
}
