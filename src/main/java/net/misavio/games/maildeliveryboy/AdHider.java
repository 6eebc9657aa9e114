/*
 * Sets the activity's adView to GONE when run. It holds the activity only to reach that view, so
 * adView must already be set when this runs.
 */
package net.misavio.games.maildeliveryboy;

import android.view.View;

/**
 * Run on the UI thread by {@link MainActivity#showInterstitialAd()}: there is no interstitial,
 * so leaving the results screen just hides the banner.
 */
final class AdHider implements Runnable {
    final MainActivity activity;

    AdHider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.adView.setVisibility(View.GONE);
    }
}
