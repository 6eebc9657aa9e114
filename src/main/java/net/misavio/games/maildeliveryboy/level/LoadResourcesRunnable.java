package net.misavio.games.maildeliveryboy.level;

/**
 * Calls startExitTimer on the given level scene when run.
 */
final class LoadResourcesRunnable implements Runnable {

    final BaseLevelScene levelScene;

    LoadResourcesRunnable(BaseLevelScene levelScene) {
        this.levelScene = levelScene;
    }
    
    @Override
    public final void run() {
        levelScene.startExitTimer();
    }
}
