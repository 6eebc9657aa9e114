package net.misavio.games.maildeliveryboy.level;

/**
 * Replaces the current state with gameLevel. It is the same instance on every retry, built in
 * LevelPanelScene.createScene().
 */
final class RetryLevelTask implements Runnable
{
	final LevelPanelScene scene;

	RetryLevelTask(LevelPanelScene scene)
	{
		this.scene = scene;
	}

	@Override
	public void run()
	{
		scene.activity.sceneManager.replace(scene.gameLevel);
	}

}
