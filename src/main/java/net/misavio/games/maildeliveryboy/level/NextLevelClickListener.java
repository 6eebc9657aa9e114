package net.misavio.games.maildeliveryboy.level;

final class NextLevelClickListener implements Runnable {
    final PauseScene pauseScene;

    NextLevelClickListener(PauseScene pauseScene) {
        this.pauseScene = pauseScene;
    }

    @Override
    public final void run() {
        // Replaces the state directly with a new OptionsScene instead of sending a transition.
        pauseScene.activity.sceneManager.setState(new OptionsScene(pauseScene.activity));
    }
}
