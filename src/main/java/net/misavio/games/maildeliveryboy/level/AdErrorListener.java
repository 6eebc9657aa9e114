package net.misavio.games.maildeliveryboy.level;

import com.google.ads.c_2;

/**
 * Passes only the ad error's enum name to activity.analyticsTracker.
 */
final class AdErrorListener implements c_2
{

	final ResultsScene scene;

	AdErrorListener(ResultsScene scene)
	{
		this.scene = scene;
	}

	@Override
	public void a(com.google.ads.e error)
	{
		scene.activity.analyticsTracker.logAdError(error.name());
	}

}
