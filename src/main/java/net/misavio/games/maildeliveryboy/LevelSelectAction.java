/*
 * Runs when a level is chosen. It records the level's levelID as the select scene's current level,
 * then pushes one of three scenes onto the activity's scene manager.
 */
package net.misavio.games.maildeliveryboy;

import net.misavio.games.maildeliveryboy.level.BaseLevelScene;
import net.misavio.games.maildeliveryboy.level.LevelPanelScene;
import net.misavio.games.maildeliveryboy.level.UnlockAnotherLevelScene;
import net.misavio.games.maildeliveryboy.level.UnlockLevelScene;

final class LevelSelectAction implements Runnable {
	private final LevelData level;
	private final MainActivity activity;
	private final LevelSelectScene gameState;

	LevelSelectAction(LevelData level, MainActivity activity, LevelSelectScene gameState) {
		this.level = level;
		this.activity = activity;
		this.gameState = gameState;
	}

	@Override
	public final void run() {
		this.gameState.currentLevelId = this.level.levelID;
		BaseLevelScene levelScene;
		// An unlocked level opens its panel. A locked level whose predecessor, looked up by prev,
		// exists and is unlocked gets the unlock scene. Any other locked level, including one
		// whose predecessor is not found, gets the unlock-another scene.
		if(this.level.unlocked) {
			levelScene = new LevelPanelScene(this.activity, this.gameState, this.level);
		} else {
			LevelData prevLevel = this.gameState.getLevelData(this.level.prev);
			if(prevLevel != null && prevLevel.unlocked) {
				levelScene = new UnlockLevelScene(this.activity, this.gameState, this.level);
			} else {
				levelScene = new UnlockAnotherLevelScene(this.activity, this.gameState, this.level);
			}
		}

		this.activity.sceneManager.push(levelScene);
	}
}
