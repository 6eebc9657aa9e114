/*
 * Game state whose resources load in a background task. createScene adds a loading sprite and
 * posts AsyncLoadRunnable, whose task runs loadResources, sets loaded and then calls attach. Until
 * loaded is true, attach, enter, exit and touches do nothing, so early calls are dropped rather
 * than queued.
 */
package net.misavio.games.maildeliveryboy.level;

import net.misavio.games.maildeliveryboy.MainActivity;

import org.andengine.c.a_2;

public abstract class LoadableGameState extends GameState {
    a_2 loadingScreen;
    protected boolean loaded = false;

    public LoadableGameState(final MainActivity activity) {
        super(activity);
    }

    @Override
    public void createScene() {
        // Both values are the camera's minus 48; camera values 400 and 240 give 352 and 192.
        float left = activity.camera.n() - 48.0f; float
			top = activity.camera.o() - 48.0f;
        loadingScreen = new org.andengine.c.f.e(left, top, activity.gameTextures.getTexture(12), activity.o());
        loadingScreen.a(0, 1, 0);
        loadingScreen.a(new org.andengine.c.a.p());
        activity.scene.c(loadingScreen);
        activity.runOnUiThread(new AsyncLoadRunnable(this));
    }

    @Override
    public final boolean onSceneTouch(org.andengine.input.a.a_2 event) {
        if (loaded) {
            return processTouch(event);
        }
        return false;
    }

    @Override
    public final void attach() {
        if (loaded) {
            super.attach();
            attachResources();
        }
    }

    protected abstract void loadResources();

    protected abstract void attachResources();

    @Override
    public final void enter() {
        if (loaded) {
            super.enter();
        }
    }

    @Override
    public final void exit() {
        if (loaded) {
            super.exit();
        }
    }
}
