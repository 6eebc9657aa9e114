package net.misavio.games.maildeliveryboy;

import android.view.View;

/**
 * Run on the UI thread by {@link MainActivity#hideAd()}: despite its name, it hides the banner.
 */
final class AdShower implements Runnable {
    final MainActivity activity;

    AdShower(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.adView.setVisibility(View.GONE);
    }
}
