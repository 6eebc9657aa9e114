package net.misavio.games.maildeliveryboy.level;

import android.os.AsyncTask;

import net.misavio.games.maildeliveryboy.ThrottledEngine;

/**
 * Loads a LoadableGameState off the UI thread with the engine throttled for the duration.
 */
final class LoadResourcesTask extends AsyncTask {

    final AsyncLoadRunnable runnable;

    LoadResourcesTask(AsyncLoadRunnable runnable) {
        super();
        this.runnable = runnable;
    }

    private Boolean loadInBackground() {
        // The finally block turns throttling back off, unless the engine was destroyed meanwhile.
        try {
            ((ThrottledEngine)this.runnable.state.activity.n()).setThrottled(true);
            runnable.state.loadResources();
            // Set as soon as loadResources returns, before the engine is checked again.
            runnable.state.loaded = true;
            if (runnable.state.activity.n() == null) {
                org.andengine.e.f.a.a("AsyncLoadingGameState", "Engine was destroyed before WorldMapState was loaded");
                return false;
            }
        } finally {
            // the engine may have been destroyed while loading
            if (runnable.state.activity.n() == null) return false;
            ((ThrottledEngine)runnable.state.activity.n()).setThrottled(false);
        }
        // Reached only while the engine exists. attach now passes the loaded guard. The scene is
        // changed on the update thread, which walks it every frame.
        runnable.state.activity.a(new Runnable() {
            @Override
            public void run() {
                runnable.state.attach();
                runnable.state.loadingScreen.H();
            }
        });
        return true;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadInBackground();
    }
}
