/*
 * Runnable given to the resume button; it only forwards to PauseScene.resume, so it has no effect
 * until that scene's createScene has run.
 */
package net.misavio.games.maildeliveryboy.level;

final class ResumeClickListener implements Runnable {
    final PauseScene pauseScene;

    ResumeClickListener(PauseScene pauseScene) {
        this.pauseScene = pauseScene;
    }

    @Override
    public final void run() {
        pauseScene.resume();
    }
}
