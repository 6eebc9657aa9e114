/*
 * Runnable given to the restart button; when run, it asks the scene manager for an ACTION
 * transition named "restart" through the pause scene's activity.
 */
package net.misavio.games.maildeliveryboy.level;

final class RestartClickListener implements Runnable {
    final PauseScene pauseScene;

    RestartClickListener(PauseScene pauseScene) {
        this.pauseScene = pauseScene;
    }

    @Override
    public final void run() {
        pauseScene.activity.sceneManager.transition(new StateTransition(TransitionType.ACTION, "restart"));
    }
}
