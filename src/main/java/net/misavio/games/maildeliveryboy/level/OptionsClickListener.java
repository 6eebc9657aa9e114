/*
 * Runnable for the pause panel that opens an OptionsScene for the pause scene's activity by
 * pushing it onto that activity's scene manager.
 */
package net.misavio.games.maildeliveryboy.level;

final class OptionsClickListener implements Runnable {
    final PauseScene pauseScene;

    OptionsClickListener(PauseScene pauseScene) {
        this.pauseScene = pauseScene;
    }

    @Override
    public final void run() {
        // Pushes a new OptionsScene over the pause panel directly instead of sending a transition.
        pauseScene.activity.sceneManager.push(new OptionsScene(pauseScene.activity));
    }
}
