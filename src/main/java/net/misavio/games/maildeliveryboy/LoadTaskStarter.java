/*
 * Runnable that executes a new LoadSoundsTask holding this starter, and the task reaches the
 * activity through it.
 */
package net.misavio.games.maildeliveryboy;

/**
 * Runs on the UI thread, because an AsyncTask has to be started from there, and starts the
 * background load of the sounds.
 */
final class LoadTaskStarter implements Runnable {
	final MainActivity activity;

	LoadTaskStarter(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		new LoadSoundsTask(this).execute(new Void[]{null});
	}
}
