/*
 * Runnable that shares a message built from the level's levelID and scene.bestTimeText.k() through
 * activity.activityResultHandler.
 */
package net.misavio.games.maildeliveryboy.level;

final class ShareLevelTask implements Runnable
{
	final LevelPanelScene scene;

	ShareLevelTask(LevelPanelScene scene)
	{
		this.scene = scene;
	}

	@Override
	public void run()
	{
		scene.activity.activityResultHandler.share("I'm playing MailDeliveryBoy and I just beat level "
				+ scene.level.levelID + ", " + scene.bestTimeText.k());
	}

}
