/*
 * Runnable that builds a share message from the results scene's levelIdText and timeText values
 * and passes it to the activity's share handler.
 */
package net.misavio.games.maildeliveryboy.level;

final class ShareScoreRunnable implements Runnable {
	final ResultsScene scene;

	ShareScoreRunnable(ResultsScene scene) {
		this.scene = scene;
	}

	@Override
	public final void run() {
		scene.activity.activityResultHandler.share("I'm playing MailDeliveryBoy and I just beat level " + scene.levelIdText.k()+", " + scene.timeText.k());
	}
}
