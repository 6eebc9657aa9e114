// Stand-in for AndEngine's Debug, written from the callers: log lines through android.util.Log.
package org.andengine.e.f;

import android.util.Log;

public class a {
	private static final String TAG = "AndEngine";

	public static void a(final String tag, final String message) {
		Log.d(tag, message);
	}

	public static void a(final Throwable throwable) {
		Log.e(TAG, String.valueOf(throwable), throwable);
	}

	/** debug, info, warning, error. */
	public static void b(final String message) {
		Log.d(TAG, message);
	}

	public static void c(final String message) {
		Log.i(TAG, message);
	}

	public static void d(final String message) {
		Log.w(TAG, message);
	}

	public static void e(final String message) {
		Log.e(TAG, message);
	}
}
