// Stand-in for the old Google AdMob SDK's AdSize, written from the callers: MainActivity asks
// for the banner size b.
package com.google.ads;

public final class AdSize {
	/** The banner size. */
	public static final AdSize b = new AdSize();

	private AdSize() {
	}
}
