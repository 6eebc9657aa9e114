package net.misavio.games.maildeliveryboy.level;

/**
 * Replaces the current state with gameLevel. It is the same instance on every retry, built in
 * LevelCompleteScene.createScene().
 */
final class RetryLevelTask implements Runnable
{
	final LevelCompleteScene scene;

	RetryLevelTask(LevelCompleteScene scene)
	{
		this.scene = scene;
	}

	@Override
	public void run()
	{
		scene.activity.sceneManager.replace(scene.gameLevel);
	}

}
