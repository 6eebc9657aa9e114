/*
 * Extends the base level scene's createScene with one hint text, built from the
 * unlock_another_level string with level.prev as its argument, drawn at 100, 100 with g(1.25f) and
 * attached to root.
 */
package net.misavio.games.maildeliveryboy.level;

import net.misavio.games.maildeliveryboy.FontManager;
import net.misavio.games.maildeliveryboy.LevelData;
import net.misavio.games.maildeliveryboy.LevelSelectScene;
import net.misavio.games.maildeliveryboy.MainActivity;
import net.misavio.games.maildeliveryboy.R;
import net.misavio.text.PressableText;

import org.andengine.opengl.a.a_2;

/**
 * Screen shown for a locked level, with a hint text that refers to the
 * previous level.
 */
public final class UnlockAnotherLevelScene extends BaseLevelScene {

	private PressableText unlockHintText;

	public UnlockAnotherLevelScene(MainActivity activity,
			LevelSelectScene levelSelectScene, LevelData level) {
		super(activity, levelSelectScene, level);
	}

	@Override
	public final void createScene() {
		super.createScene();

		org.andengine.opengl.d.e vbom = activity.o();

		a_2 fontBlack = FontManager.fontMediumBlack;
		// level.prev fills the string's format argument, so the hint shows whatever prev holds for
		// this level.
		String hintText = activity.getString(R.string.unlock_another_level,
				level.prev);
		unlockHintText = new PressableText(100, 100, fontBlack, hintText,
				org.andengine.e.a_2.LEFT, vbom);

		unlockHintText.g(1.25f);
		root.c(unlockHintText);
	}
}
