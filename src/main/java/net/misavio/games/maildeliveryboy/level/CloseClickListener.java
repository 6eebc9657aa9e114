/*
 * Runnable holding a level scene whose run only delegates to startExitTimer, so the timing itself
 * is left to BaseLevelScene.
 */
package net.misavio.games.maildeliveryboy.level;

/**
 * Calls startExitTimer on the given level scene when run.
 */
final class CloseClickListener implements Runnable {

    final BaseLevelScene levelScene;

    CloseClickListener(BaseLevelScene levelScene) {
        this.levelScene = levelScene;
    }
    
    @Override
    public final void run() {
        levelScene.startExitTimer();
    }
}
