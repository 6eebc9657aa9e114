/*
 * Adds a cost row and an unlock button to the base level scene; pressing the button spends stamps
 * to unlock the level. The cost of 10 appears in three places, the displayed value, the attach
 * check and unlockLevel, and they must stay equal. createScene must run before attach, since
 * attach uses unlockButton. A press calls unlockLevel and then startExitTimer.
 */
package net.misavio.games.maildeliveryboy.level;

import net.misavio.games.maildeliveryboy.FontManager;
import net.misavio.games.maildeliveryboy.LevelData;
import net.misavio.games.maildeliveryboy.LevelSelectScene;
import net.misavio.games.maildeliveryboy.MainActivity;
import net.misavio.games.maildeliveryboy.R;
import net.misavio.text.DecimalText;
import net.misavio.text.PressScaleButton;
import net.misavio.text.PressableText;

import org.andengine.c.g.b_2;
import org.andengine.opengl.a.a_2;

/**
 * Level unlock screen. The player can unlock the level by spending stamps.
 */
public final class UnlockLevelScene extends BaseLevelScene implements org.andengine.c.a.h {

	PressScaleButton unlockButton;
	PressableText unlockQuestionText, costLabel;
	org.andengine.c.f.e stampIcon;
	DecimalText stampCountText;
	b_2 costValueText;

	public UnlockLevelScene(MainActivity activity,
			LevelSelectScene levelSelectScene, LevelData level) {
		super(activity, levelSelectScene, level);
	}

	@Override
	public final void createScene() {
		super.createScene();

		org.andengine.opengl.d.e vbom = activity.o();
		a_2 fontBlack = FontManager.fontMediumBlack;
		String unlockText = activity.getString(R.string.unlock_level);

		unlockQuestionText = new PressableText(100, 105, fontBlack,
				unlockText, org.andengine.e.a_2.LEFT, vbom);

		a_2 fontSmall = FontManager.fontSmallBlack;
		String costString = "Cost:";
		costLabel = new PressableText(80, 155, fontSmall, costString,
				org.andengine.e.a_2.LEFT, vbom);
		costLabel.g(1.25f);

		org.andengine.opengl.c.c.b stampTexture = activity.gameTextures.getTexture(20);
		// The icon is scaled to 60% of its texture, e.g. b() 50 and c() 40 give 30 by 24, and it
		// starts 10 after costLabel's z() plus l_().
		org.andengine.c.f.e stampIcon = new org.andengine.c.f.e(
				costLabel.z() + costLabel.l_() + 10, costLabel.A(),
				stampTexture.b() * 0.6f, stampTexture.c() * 0.6f, stampTexture,
				vbom);
		this.stampIcon = stampIcon;

		// Each element of the cost row starts 10 after the z() plus l_() of the one before it and
		// shares costLabel's A().
		float costValueX = stampIcon.z() + stampIcon.l_() + 10;
		float costValueY = costLabel.A();
		a_2 costValueFont = FontManager.fontSmallBlack;
		String timesString = "x";
		b_2 costValueText = new b_2(costValueX, costValueY, costValueFont,
				timesString, 20,
				new org.andengine.c.g.c(org.andengine.e.a_2.LEFT), vbom);
		this.costValueText = costValueText;

		costValueText.g(1.25f);

		float stampCountX = costValueText.z() + costValueText.l_() + 10;
		float stampCountY = costLabel.A();
		a_2 stampCountFont = FontManager.fontSmallBlack;
		DecimalText stampCountText = new DecimalText(stampCountX,
				stampCountY, stampCountFont, 3,
				new org.andengine.c.g.c(org.andengine.e.a_2.LEFT), vbom);
		this.stampCountText = stampCountText;
		stampCountText.setDecimalPlaces(0);
		// Zero decimal places make the fixed cost of 10 show as a whole number.
		stampCountText.updateValue(10f);
		stampCountText.g(1.25f);

		// The button x is 0.7 of root.l_(), e.g. l_() 600 gives 420.
		PressScaleButton unlockButton = new PressScaleButton(activity.scene,
				new org.andengine.c.f.e(root.l_() * 0.7f,
						205, activity.gameTextures.getTexture(51), vbom),
				new Runnable() {
					@Override
					public final void run() {
						// startExitTimer runs even when unlockLevel changed nothing.
						UnlockLevelScene.this.unlockLevel();
						startExitTimer();
					}
				});
		this.unlockButton = unlockButton;
		unlockButton.g(1.25f);

		unlockQuestionText.g(1.25f);
		root.c(unlockButton);
		root.c(unlockQuestionText);
		root.c(costLabel);
		root.c(stampIcon);
		root.c(stampCountText);
		root.c(costValueText);
		// Only the button is registered with addEntities; the texts and the icon are just attached
		// to root.
		addEntities(unlockButton);
	}

	@Override
	public final void attach() {
		super.attach();

		// enable btn if stamps >= cost, disable otherwise and change
		// color to indicate we cant press it
		if (playerStats.numStamps >= 10) {
			unlockButton.setEnabled(true);
			unlockButton.a(1f, 1f, 1f);
		} else {
			unlockButton.setEnabled(false);
			unlockButton.a(0.7f, 0.7f, 0.7f);
		}
	}

	// unlocking costs 10 stamps
	final void unlockLevel() {
		// The check is repeated here, so this method never takes the count below zero, e.g. 12
		// stamps become 2. Both records are saved only after the in-memory change, and with fewer
		// than 10 stamps nothing is changed or saved.
		if (playerStats.numStamps >= 10) {
			playerStats.numStamps -= 10;
			level.unlocked = true;
			playerStatsDao.update(playerStats);
			levelDataDao.update(level);
		}
	}
}
