// Stand-in for the old Google AdMob SDK's AdRequest.ErrorCode, written from the callers: the
// stand-in AdView only ever reports NO_FILL.
package com.google.ads;

public enum e {
	NO_FILL
}
