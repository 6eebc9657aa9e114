/*
 * Sets the activity's adView to GONE so the banner takes no layout space. It does the same work as
 * AdHider.
 */
package net.misavio.games.maildeliveryboy;

import android.view.View;

/**
 * Run on the UI thread by {@link MainActivity#hideAd()}: hides the banner.
 */
final class BannerHider implements Runnable {
    final MainActivity activity;

    BannerHider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.adView.setVisibility(View.GONE);
    }
}
