/*
 * Holds the LevelPanelScene rather than its state, so run reads gameLevel at click time, after
 * createScene has set it.
 */
package net.misavio.games.maildeliveryboy.level;

/**
 * Replaces the current state with gameLevel. It is the same instance on every play, built in
 * LevelPanelScene.createScene().
 */
final class PlayLevelTask implements Runnable
{
	final LevelPanelScene scene;

	PlayLevelTask(LevelPanelScene scene)
	{
		this.scene = scene;
	}

	@Override
	public void run()
	{
		scene.activity.sceneManager.replace(scene.gameLevel);
	}

}
