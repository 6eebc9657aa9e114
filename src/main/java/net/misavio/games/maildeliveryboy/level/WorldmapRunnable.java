package net.misavio.games.maildeliveryboy.level;

/**
 * Sends the "worldmap" action, the same one onEnter issues.
 */
final class WorldmapRunnable implements Runnable {
	final LevelCompleteScene2 scene;

	WorldmapRunnable(LevelCompleteScene2 scene) {
		this.scene = scene;
	}

	@Override
	public final void run() {
		scene.activity.sceneManager.transition(new StateTransition(TransitionType.ACTION, "worldmap"));
	}
}
