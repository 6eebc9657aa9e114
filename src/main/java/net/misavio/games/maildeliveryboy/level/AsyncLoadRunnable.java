/*
 * Starts a LoadResourcesTask for the given state when run; LoadableGameState posts it with
 * runOnUiThread.
 */
package net.misavio.games.maildeliveryboy.level;

final class AsyncLoadRunnable implements Runnable {

    final LoadableGameState state;

    AsyncLoadRunnable(LoadableGameState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        new LoadResourcesTask(this).execute(new Void[]{null});
    }
}
