/*
 * Runnable that asks the scene manager of the results scene's activity for an ACTION transition
 * named "worldmap".
 */
package net.misavio.games.maildeliveryboy.level;

final class WorldMapRunnable implements Runnable {
	final ResultsScene scene;

	WorldMapRunnable(ResultsScene scene) {
		this.scene = scene;
	}

	@Override
	public final void run() {
		scene.activity.sceneManager.transition(new StateTransition(TransitionType.ACTION, "worldmap"));
	}
}
