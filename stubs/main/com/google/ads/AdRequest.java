// Stand-in for the old Google AdMob SDK's AdRequest, written from the callers: an ad request
// with no targeting.
package com.google.ads;

public final class AdRequest {
}
