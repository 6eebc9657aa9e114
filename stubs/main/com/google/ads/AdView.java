// Stand-in for the old Google AdMob SDK's AdView, written from the callers: a banner view that
// never serves an ad. Each loadAd reports NO_FILL to the listener set at that time, on the UI
// thread.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
	private final Handler uiThread = new Handler(Looper.getMainLooper());
	private c_2 listener;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		// Size and ad unit id are dropped; AdMob's view requests its banner with them.
		super(activity);
	}

	public void setAdListener(c_2 listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		this.uiThread.post(new Runnable() {
			@Override
			public void run() {
				c_2 current = AdView.this.listener;
				if (current != null) {
					current.a(e.NO_FILL);
				}
			}
		});
	}
}
