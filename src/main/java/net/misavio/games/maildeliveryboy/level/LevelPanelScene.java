/*
 * Builds a level's info panel in createScene on top of BaseLevelScene's root. It prepares the
 * playing state that the play button enters, formats the stored best and target times from
 * milliseconds, and picks from numStars which star sprites and time rows to set up. Every sprite
 * and text is added to root, and the buttons are also registered with addEntity. PlayLevelTask and
 * ShareLevelTask reach back into gameLevel and bestTimeText, so those two fields are
 * package-visible.
 */
package net.misavio.games.maildeliveryboy.level;

import net.misavio.games.maildeliveryboy.FontManager;
import net.misavio.games.maildeliveryboy.GameTextures;
import net.misavio.games.maildeliveryboy.LevelData;
import net.misavio.games.maildeliveryboy.LevelSelectScene;
import net.misavio.games.maildeliveryboy.MainActivity;
import net.misavio.games.maildeliveryboy.R;
import net.misavio.text.PressScaleButton;
import net.misavio.text.PressableText;

/**
 * Panel shown for an unlocked level on the world map. It shows the best time, the star count, the
 * letter times for stars not yet earned, and play and share buttons.
 */
public final class LevelPanelScene extends BaseLevelScene implements org.andengine.c.a.h
{
	/**
	 * firstStar and zeroStar are two sprites at the same point, and twoStarIcon and threeStarIcon
	 * head the two target-time rows.
	 */
	private org.andengine.c.f.f firstStar, zeroStar, twoStarIcon, threeStarIcon;

	private PressableText twoLetterTimeText, threeLetterTimeText, lettersTitle;

	PressableText bestTimeText;

	private PressScaleButton playButton, shareButton;

	GameState gameLevel;

	public LevelPanelScene(final MainActivity activity, final LevelSelectScene navigator, final LevelData level)
	{
		super(activity, navigator, level);
	}

	@Override
	public final void createScene()
	{
		// This is called before anything else here, and root.l_() and root.c below are used only
		// after it returns.
		super.createScene();

		final org.andengine.opengl.d.e vbom = activity.o();
		// Level "1-1" wraps its playing state in a TutorialState; other levels play straight into a
		// LevelPlayingState. The state is built once per createScene and reused on every play.
		if(level.levelID.equals("1-1"))
		{
			// The tutorial's inner state is reachable only through the TutorialState, which is
			// given no navigator of its own.
			final LevelPlayingState firstLevelNoStats = new LevelPlayingState(activity, navigator, level);
			gameLevel = new TutorialState(activity, firstLevelNoStats);
		}
		else
		{
			gameLevel = new LevelPlayingState(activity, navigator, level);
		}

		final String bestTimeString;

		// A highscore of 0 means no time is recorded, and it also leaves out the share button
		// below. Times are in milliseconds: 12345 is formatted as 12.345.
		if(level.highscore == 0)
		{
			bestTimeString = "Highscore: None";
		}
		else
		{
			bestTimeString = String.format(activity.getString(R.string.levelCompletedBestTimeFormat),
					level.highscore / 1000f);
		}
		bestTimeText = new PressableText(	  120f,
																 85f,
																 FontManager.fontMediumBlack,
																 bestTimeString,
																 org.andengine.e.a_2.LEFT,
																 vbom);

		final String tempString = activity.getString(R.string.levelCompletedLetters);
		// Vertical positions all derive from bestTimeText.A(): the title is 45 below it, the stars
		// 30, the two time rows 75 and 110, and each row's text a further 25 below its icon.
		lettersTitle = new PressableText(	  120f,
																 bestTimeText.A() + 45f,
																 FontManager.fontMediumBlack,
																 tempString,
																 org.andengine.e.a_2.LEFT,
																 vbom);

		final float starsY = bestTimeText.A() + 30f;
		final GameTextures gameTextures = activity.gameTextures;

		// All three star sprites use tiled region 8 and differ only in the index later passed to
		// a, while zeroStar uses region 12.
		final org.andengine.opengl.c.c.f firstStarRegion = gameTextures.getTiledTexture(8);
		final org.andengine.opengl.c.c.f zeroStarRegion = gameTextures.getTiledTexture(12);
		final org.andengine.opengl.c.c.f twoStarIconRegion = gameTextures.getTiledTexture(8);
		final org.andengine.opengl.c.c.f threeStarIconRegion = gameTextures.getTiledTexture(8);
		firstStar = new org.andengine.c.f.f(320f, starsY, firstStarRegion, vbom);
		firstStar.a(0);

		// firstStar and zeroStar sit at the same spot. The numStars branch below passes true to b
		// for only one of them.
		zeroStar = new org.andengine.c.f.f(320f, starsY, zeroStarRegion, vbom);
		zeroStar.a(1);
		zeroStar.b(false);

		/* Stars for letter times */
		final float starsLetterY1 = bestTimeText.A() + 75f;
		twoStarIcon = new org.andengine.c.f.f(100f, starsLetterY1, twoStarIconRegion, vbom);
		twoStarIcon.a(1);
		twoStarIcon.g(0.75f);
		twoStarIcon.b(false);

		// The raw format pattern is only the initial text. The branches below pass formatted times
		// or empty strings to a.
		final String starText = activity.getString(R.string.levelCompletedLetterTimeFormat);
		twoLetterTimeText = new PressableText(260f, starsLetterY1 + 25f, FontManager.fontSmallBlack,
				starText, org.andengine.e.a_2.LEFT, vbom);
		twoLetterTimeText.b(false);

		final float starsLetterY2 = bestTimeText.A() + 110f;
		threeStarIcon = new org.andengine.c.f.f(100f, starsLetterY2, threeStarIconRegion, vbom);
		threeStarIcon.a(2);
		threeStarIcon.g(0.75f);
		threeStarIcon.b(false);

		threeLetterTimeText = new PressableText(260f, starsLetterY2 + 25f, FontManager.fontSmallBlack,
				starText, org.andengine.e.a_2.LEFT, vbom);
		threeLetterTimeText.b(false);

		/* We are displaying our time information based on how many stars we got. */
		if(level.numStars == 3)
		{
			firstStar.a(2);

			/* Hide three letter times stars. */
			threeStarIcon.b(false);
			threeLetterTimeText.a("");
			threeLetterTimeText.b(false);

			/* Hide two letter times stars. */
			twoStarIcon.b(false);
			twoLetterTimeText.a("");
			twoLetterTimeText.b(false);
		}
		else if(level.numStars == 2)
		{
			firstStar.a(1);

			threeStarIcon.b(true);
			final String bestTime = String.format(activity
					.getString(R.string.levelCompletedLetterTimeFormat), level.threeLetterTime / 1000f);
			threeLetterTimeText.a(bestTime);
			threeLetterTimeText.b(true);

			threeStarIcon.a(2);

			/* Hide two letter times stars. */
			twoStarIcon.b(false);
			twoLetterTimeText.a("");
			twoLetterTimeText.b(false);

		}
		else
		{
			if(level.numStars == 1)
			{
				firstStar.a(0);
			}
			else
			{
				firstStar.b(false);
				zeroStar.b(true);
			}

			threeStarIcon.b(true);
			final String bestTime = String.format(activity
					.getString(R.string.levelCompletedLetterTimeFormat), level.threeLetterTime / 1000f);
			threeLetterTimeText.a(bestTime);
			threeLetterTimeText.b(true);

			threeStarIcon.a(2);

			/* Set two letter times stars. */
			twoStarIcon.b(true);
			final String bestTimeTwo = String.format(activity
					.getString(R.string.levelCompletedLetterTimeFormat), level.twoLetterTime / 1000f);
			twoLetterTimeText.a(bestTimeTwo);
			twoLetterTimeText.b(true);

			twoStarIcon.a(1);
		}

		// The buttons are placed at fractions of root.l_(): play at 0.7, share at 0.35, and close
		// at 0.3 minus region 51's b() in the base class.
		final float playX = root.l_() * 0.7f;
		final float playY = 200f;
		final org.andengine.opengl.c.c.b playTexture = gameTextures.getTexture(46);
		final org.andengine.c.f.e internalPlayButton = new org.andengine.c.f.e(playX, playY, playTexture, vbom);

		// Set up the play button
		playButton = new PressScaleButton(activity.scene, internalPlayButton, new PlayLevelTask(this));

		// g receives 1.25 for the texts and buttons and 1.125 for the two large stars, while the
		// row icons keep the 0.75 passed earlier.
		lettersTitle.D();
		lettersTitle.g(1.25f);

		firstStar.D();
		firstStar.g(1.125f);
		zeroStar.D();
		zeroStar.g(1.125f);

		twoLetterTimeText.g(1.25f);
		threeLetterTimeText.g(1.25f);
		bestTimeText.D();
		bestTimeText.g(1.25f);
		playButton.g(1.25f);

		root.c(lettersTitle);
		root.c(firstStar);
		root.c(zeroStar);
		root.c(twoStarIcon);
		root.c(twoLetterTimeText);
		root.c(threeStarIcon);
		root.c(threeLetterTimeText);
		root.c(bestTimeText);
		root.c(playButton);

		// Each button needs addEntity as well as root.c, the same as the close button in
		// BaseLevelScene.
		addEntity(playButton);

		// Without a highscore, shareButton stays null. Otherwise ShareLevelTask reads
		// bestTimeText, which then holds a time rather than "Highscore: None".
		if(level.highscore != 0)
		{
			final float shareX = root.l_() * 0.35f;
			final float shareY = 205f;

			/* Set up share button. */
			final org.andengine.opengl.c.c.b shareTexture = gameTextures.getTexture(18);

			final org.andengine.c.f.e internalShareButton = new org.andengine.c.f.e(shareX, shareY, shareTexture, vbom);

			shareButton = new PressScaleButton(activity.scene, internalShareButton, new ShareLevelTask(
					this));

			shareButton.g(1.25f);

			root.c(shareButton);
			addEntity(shareButton);
		}
	}

}
