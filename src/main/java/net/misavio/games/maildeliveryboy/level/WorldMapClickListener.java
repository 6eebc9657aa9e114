/*
 * Runnable given to the world map button; it sends the same "worldmap" ACTION transition that
 * PauseScene.onEnter sends.
 */
package net.misavio.games.maildeliveryboy.level;

final class WorldMapClickListener implements Runnable {
    final PauseScene pauseScene;

    WorldMapClickListener(PauseScene pauseScene) {
        this.pauseScene = pauseScene;
    }

    @Override
    public final void run() {
        pauseScene.activity.sceneManager.transition(new StateTransition(TransitionType.ACTION, "worldmap"));
    }
}
