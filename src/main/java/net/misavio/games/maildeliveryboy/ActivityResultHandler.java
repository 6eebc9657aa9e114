/*
 * Runs the main menu's actions on the UI thread. Each public method wraps its work in a Runnable
 * and passes it to the activity's runOnUiThread, so the caller returns at once and the work runs
 * later. share starts the chooser with SHARE_REQUEST. The activity's own result handling then asks
 * handleResult whether that code is claimed here.
 */
package net.misavio.games.maildeliveryboy;

import android.content.Intent;
import android.widget.Toast;

/**
 * The main menu's quit, help and extras actions and the share chooser. The callers run on the
 * engine's update thread, so each action is handed to the UI thread. Built while MainActivity's
 * fields are set up, so the constructor touches no views.
 */
public final class ActivityResultHandler {
	/**
	 * Request code of the share chooser, recognised again in handleResult.
	 */
	private static final int SHARE_REQUEST = 1;

	/**
	 * The owning activity, read only inside the posted Runnables and never during construction.
	 */
	private final MainActivity activity;

	public ActivityResultHandler(final MainActivity activity) {
		this.activity = activity;
	} // ActivityResultHandler

	/**
	 * @return true for the share chooser's result, which needs nothing more; false lets the
	 *         activity handle any other request code.
	 */
	public final boolean handleResult(final int requestCode) {
		return requestCode == SHARE_REQUEST;
	} // handleResult

	public final void onQuit() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				activity.finish();
			}
		});
	} // onQuit

	/**
	 * Shows the tutorial. With no parent state it leads on to the world map when it ends.
	 */
	public final void showHelp() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				// The TutorialState is created inside run(), so both its construction and the push
				// happen on the UI thread.
				activity.sceneManager.push(new net.misavio.games.maildeliveryboy.level.TutorialState(activity , null));
			}
		});
	} // showHelp

	/**
	 * The game has no extra content yet; like the world map's last page, this says "Coming soon".
	 */
	public final void showExtras() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				Toast.makeText(activity , "Coming soon" , Toast.LENGTH_SHORT).show();
			}
		});
	} // showExtras

	/**
	 * Offers the text to the apps that can send it.
	 */
	public final void share(final String text) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT , text);
				// The chooser's result comes back under SHARE_REQUEST, and handleResult reports it
				// as handled. The Runnable captures text, which is why the parameter is final.
				activity.startActivityForResult(Intent.createChooser(intent , "Share") , SHARE_REQUEST);
			}
		});
	} // share
} // ActivityResultHandler
