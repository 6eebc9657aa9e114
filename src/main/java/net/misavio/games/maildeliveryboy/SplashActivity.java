/*
 * Fills in BaseSplashActivity's hooks: fixed landscape on an 840 by 480 camera, splash.png on the
 * returned background, then MainActivity.
 */
package net.misavio.games.maildeliveryboy;

import org.andengine.c.d.a.a;
import org.andengine.c.d.a.b;

public class SplashActivity extends BaseSplashActivity {

	public SplashActivity() {
		// With a landscape orientation the base class keeps 840 as the width instead of swapping
		// it with 480.
		super(840, 480);
	}
	
	@Override
	protected final org.andengine.b.c.e getScreenOrientation() {
		return org.andengine.b.c.e.LANDSCAPE_FIXED;
	}

	@Override
	protected final Class getNextActivityClass() {
		return MainActivity.class;
	}

	@Override
	protected final String getSplashImagePath() {
		return "splash.png";
	}

	@Override
	protected final b getBackgroundColor() {
		return new a(255f, 255f, 255f);
	}

}
