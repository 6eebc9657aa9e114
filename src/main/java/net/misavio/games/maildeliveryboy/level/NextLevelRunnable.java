/*
 * Wraps the results scene's next-level handler as a Runnable, calling it each time it runs.
 */
package net.misavio.games.maildeliveryboy.level;

final class NextLevelRunnable implements Runnable {
	final ResultsScene scene;

	NextLevelRunnable(ResultsScene scene) {
		this.scene = scene;
	}

	@Override
	public final void run() {
		scene.onNextLevel();
	}
}
