/*
 * Calls startMainActivity on the activity held by its SplashCallback when run.
 */
package net.misavio.games.maildeliveryboy;

/**
 * Launches the main game.
 */
final class SplashStartRunnable implements Runnable {
    final SplashCallback listener;

    SplashStartRunnable(SplashCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.startMainActivity();
    }
}
