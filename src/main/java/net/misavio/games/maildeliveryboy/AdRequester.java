/*
 * Loads a new ad into the activity's adView and then makes the banner visible. Both calls touch a
 * view, which is why they are wrapped in a Runnable for the UI thread.
 */
package net.misavio.games.maildeliveryboy;

import android.view.View;

import com.google.ads.AdRequest;

/**
 * Run on the UI thread by {@link MainActivity#showAd()}: requests an ad and shows the banner.
 */
final class AdRequester implements Runnable {
    final MainActivity activity;

    AdRequester(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.adView.loadAd(new AdRequest());
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}
