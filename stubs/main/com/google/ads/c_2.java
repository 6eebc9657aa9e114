// Stand-in for the old Google AdMob SDK's ad listener, written from the callers: AdErrorListener
// implements a(error), called when no ad could be served.
package com.google.ads;

public interface c_2 {
	void a(e error);
}
