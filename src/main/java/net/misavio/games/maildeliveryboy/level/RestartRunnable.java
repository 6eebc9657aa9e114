/*
 * Runnable that asks the scene manager of the results scene's activity for an ACTION transition
 * named "restart".
 */
package net.misavio.games.maildeliveryboy.level;

final class RestartRunnable implements Runnable {
	final ResultsScene scene;

	RestartRunnable(ResultsScene scene) {
		this.scene = scene;
	}

	@Override
	public final void run() {
		scene.activity.sceneManager.transition(new StateTransition(TransitionType.ACTION, "restart"));
	}
}
