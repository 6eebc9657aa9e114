package net.misavio.games.maildeliveryboy;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.misavio.text.PressScaleButton;
import net.misavio.text.PressableText;

import org.andengine.b.a.a.a;
import org.andengine.c.c.b;

/**
 * Level selection map.
 * Holds the level buttons of all worlds and the level progress of the player.
 */
public final class LevelSelectScene extends b {
    /**
     * All levels which can be selected.
     */
    public ArrayList levelSprites;
    /**
     * Reference to the controlling {@link org.andengine.c.d.e}.
     */
    org.andengine.c.d.e mainScene;
    private org.andengine.c.a_2 levelLayer;
    private LevelSelectHud hud;
    private MainActivity activity;
    /**
     * Maps the levelID to the {@link LevelData}.
     */
    private HashMap levelDatas = new HashMap();
    /**
     * Maps the levelID to its {@link LevelButton}.
     */
    private HashMap levelButtons;
    /**
     * ID of the currently selected level.
     */
    String currentLevelId;
    private boolean newWorldUnlocked;

    /**
     * Set when there is no world after the current one.
     */
    private boolean lastWorldReached;

    /**
     * Builds every level button, unlocks "1-1" and selects the furthest level reachable through
     * unlocked successors.
     */
    public LevelSelectScene(MainActivity gameActivity, org.andengine.b.a_2 gameEngine, org.andengine.c.d.e mainScene) {
        super(0.0F, 0.0F, 0.0F, 0.0F, gameEngine.g());

        this.mainScene = mainScene;
        this.activity = gameActivity;
        this.levelSprites = new ArrayList();
        this.levelLayer = new org.andengine.c.a_2();

        // One 900-unit page per world, e.g. 3 worlds give 2700.
        this.E = (LevelBuilder.worldCount * 900.0F);
        this.F = gameEngine.f().k();
        this.c(this.levelLayer);

        org.andengine.opengl.d.e vbo = gameEngine.g();
        this.levelButtons = new HashMap();

        LevelBuilder.addLevels(this.activity, this, this.levelSprites, this.levelDatas, this.levelButtons);

        // Centred on the last 900-unit page, e.g. 3 worlds put it at x = 2250.
        this.c(new PressableText((LevelBuilder.worldCount - 0.5F) * 900.0F, 220.0F,
                FontManager.fontLargeWhite, "Coming soon", org.andengine.e.a_2.CENTER, vbo));

        // "1-1" must be among the built levels, otherwise this throws. It is unlocked in memory
        // only, as the start of the walk below.
        LevelData firstLevelData = (LevelData) this.levelDatas.get("1-1");
        firstLevelData.unlocked = true;

        // Has to run after "1-1" is unlocked and before the HUD is built, because the HUD
        // constructor reads the current level and the star totals.
        this.currentLevelId = this.findLastUnlockedLevelId();

        this.refreshWorldButtons();

        this.hud = new LevelSelectHud(gameActivity.camera, this, gameActivity.gameTextures, LevelBuilder.worldCount, gameActivity.getDatabaseHelper(), gameEngine.g());
    }

    /**
     * Ids have the form "<world>-<n>". Returns the next id in the same world or, with
     * moveToNextWorld, "<world + 1>-1" if that exists, else null. currentLevelId must be a known
     * id.
     */
    private String findNextLevelId(String currentLevelId, boolean moveToNextWorld) {
        LevelData currentLevelData = (LevelData) this.levelDatas.get(currentLevelId);
        String nextLevelId = null;

        if (this.levelDatas.containsKey(currentLevelData.next)) {
            nextLevelId = currentLevelData.next;
        } else if (moveToNextWorld) {
            nextLevelId = (currentLevelData.worldNumber + 1) + "-1";

            if (!this.levelDatas.containsKey(nextLevelId))
                nextLevelId = null;
        }

        return nextLevelId;
    }

    /**
     * Follows successors from "1-1" across worlds and stops before the first locked or missing
     * level, so it never returns null.
     */
    private String findLastUnlockedLevelId() {
        String nextLevelId = "1-1";
        String lastUnlockedLevelId = nextLevelId;

        while ((nextLevelId = this.findNextLevelId(lastUnlockedLevelId, true)) != null &&
                (this.getLevelData(nextLevelId)).unlocked) {
            lastUnlockedLevelId = nextLevelId;
        }

        return lastUnlockedLevelId;
    }

    /**
     * Returns the stored row, or a new LevelData with only levelID set. Either way a row for this
     * id exists afterwards.
     */
    public final LevelData loadLevelData(String levelID) {
        com.j256.ormlite.dao.RuntimeExceptionDao levelDataDao = this.activity.getDatabaseHelper().getLevelDataDao();
        LevelData levelData = (LevelData) levelDataDao.queryForId(levelID);

        if (levelData == null) {
            levelData = new LevelData();
            levelData.levelID = levelID;

            Log.d("", "created new LevelData for " + levelID);
        } else {
            Log.d("", "read level " + levelData.levelID + ", score " + levelData.highscore);
        }

        // Ensures a row exists, so later update calls on this id have something to change.
        levelDataDao.createIfNotExists(levelData);

        return levelData;
    }

    /**
     * Change the HUD.
     *
     * @param worldNumber -
     *                    The id of te world to select.
     */
    public final void showWorld(int worldNumber) {
        this.hud.selectWorld(worldNumber);
    }

    /**
     * @param reachedHighscore
     *                   The highscore reached for a certain level.
     * @param reachedLetters
     *                   The number of letters reached for a certain level.
     */
    public final void saveLevelResult(int reachedHighscore, int reachedLetters, int reachedStamps) {
        // The PlayerStats row with id 0 must exist. numStamps is replaced by reachedStamps, not
        // added to it.
        com.j256.ormlite.dao.RuntimeExceptionDao dao = this.activity.getDatabaseHelper().getLevelDataDao();
        com.j256.ormlite.dao.RuntimeExceptionDao statsDAO = this.activity.getDatabaseHelper().getPlayerStatsDao();
        LevelData currentLevelData = this.getCurrentLevelData();

        PlayerStats stats = (PlayerStats) statsDAO.queryForId(0);
        stats.numStamps = reachedStamps;
        statsDAO.update(stats);

        Log.d("", "updated total number of stamps to " + stats.numStamps);

        // A lower score replaces the stored one. 0 counts as no score yet, so the first result is
        // always stored.
        if (reachedHighscore < currentLevelData.highscore || currentLevelData.highscore == 0) {
            currentLevelData.highscore = reachedHighscore;
            Log.d("", "update highscore for level " + getCurrentLevelData().levelID + " to " + reachedHighscore);
            dao.update(currentLevelData);
        }
        // Letters are stored as numStars. A larger count replaces the stored one, and 0 counts as
        // unset.
        if (reachedLetters > currentLevelData.numStars || currentLevelData.numStars == 0) {
            currentLevelData.numStars = reachedLetters;
            Log.d("", "update letters for level " + getCurrentLevelData().levelID + " to " + reachedLetters);
            dao.update(currentLevelData);
        }

        // Cleared on every call and set only when a world's last level is finished.
        // scrollToNextWorld reads it.
        this.newWorldUnlocked = false;

        // Inside a world the successor is unlocked. After a world's last level, the first level of
        // the next world is unlocked while worldNumber < worldCount - 1.
        if (currentLevelData.next != null) {
            LevelData nextPlayableLevelData = this.getLevelData(currentLevelData.next);

            nextPlayableLevelData.unlocked = true;

            dao.update(nextPlayableLevelData);
        } else {
            if (this.getLevelData(currentLevelData.levelID).worldNumber < LevelBuilder.worldCount - 1) {
                // E.g. world 2 gives "3-1". getLevelData throws if that id is absent.
                LevelData nextPlayableLevelData = this.getLevelData(this.getLevelData(currentLevelData.levelID).worldNumber + 1 + "-1");

                // The flag is raised only if that world was still locked, so replaying a finished
                // world shows no message.
                if (!nextPlayableLevelData.unlocked)
                    this.newWorldUnlocked = true;
                nextPlayableLevelData.unlocked = true;

                /* Update unlocked levels */
                dao.update(nextPlayableLevelData);
            } else if (this.getLevelData(currentLevelData.levelID).worldNumber < LevelBuilder.worldCount) {
                // Here worldNumber equals worldCount - 1: no level is unlocked, but the flag is
                // still raised.
                this.newWorldUnlocked = true;
            }
        }
    }

    /**
     * Throws instead of returning null, so an unknown id fails here with the id in the message.
     */
    protected final LevelData getLevelData(String levelId) {
        if (!this.levelDatas.containsKey(levelId))
            throw new RuntimeException("LevelData with id:" + levelId + " is not present in Map#levelDatas");
        return (LevelData) this.levelDatas.get(levelId);
    }

    /**
     * Level buttons are drawn on the level layer; their touches are registered by WorldMapState.
     */
    public final void registerTouchArea(PressScaleButton button) {
        this.levelLayer.c(button);
    }

    public final void refreshWorldButtons() {

        for (Iterator levelsIterator = this.levelButtons.values().iterator(); levelsIterator.hasNext(); ) {
            LevelButton levelButton = (LevelButton) levelsIterator.next();
            levelButton.updateFrame();
        }
    }

    public final LevelData getCurrentLevelData() {
        return this.getLevelData(this.currentLevelId);
    }

    /**
     * @return <code>true</code> if this was a successful operation, <code>false</code> if there is no next level in the current world
     */
    public final boolean selectNextLevel() {
        boolean levelSelectionSuccessful = false;
        // Stays inside the current world. currentLevelId is left unchanged when this returns
        // false.
        String nextLevelId = this.findNextLevelId(currentLevelId, false);

        if (nextLevelId != null) {
            currentLevelId = nextLevelId;
            levelSelectionSuccessful = true;
        }

        return levelSelectionSuccessful;
    }

    /**
     * Selects the first level of the next world and scrolls the camera to it.
     * Shows a message if a new world has been unlocked.
     */
    public final void scrollToNextWorld() {
        // currentLevelId is set even when that world does not exist. lastWorldReached is only ever
        // set to true here.
        String levelId = String.valueOf(this.getCurrentLevelData().worldNumber + 1) + "-1";

        if (!this.levelDatas.containsKey(levelId))
            this.lastWorldReached = true;
        this.currentLevelId = levelId;

        org.andengine.opengl.d.e vbo = this.activity.n().g();
        org.andengine.c.d.e overlayScene = new org.andengine.c.d.e();
        overlayScene.a(false);
        b background = new b(0.0F, 0.0F, 400.0F, 200.0F, vbo);
        background.b(1.0F, 1.0F, 1.0F, 0.8F);
        // Centres the 400-wide box on cameraWidth / 2, e.g. 800 gives x = 200.
        background.d((MainActivity.cameraWidth / 2.0F - 200.0F), 140.0F);
        if (!this.lastWorldReached) {
            PressableText overlayText = new PressableText(this.activity.camera.j() / 2.0F, this.activity.camera.k() / 2.0F - 20.0F,
                    FontManager.fontLargeBlack, "World " + this.getCurrentLevelData().worldNumber + " unlocked", org.andengine.e.a_2.CENTER, vbo);

            // The overlay stays empty unless saveLevelResult unlocked a world. It is still
            // attached so the scroll handler can move and later clear it.
            if (this.newWorldUnlocked) {
                overlayScene.c(background);
                overlayScene.c(overlayText);
            }

        }

        this.mainScene.a(overlayScene, false, true);

        CameraFollower camera = this.activity.camera;
        float startX = camera.n();
        // Target is exactly one 900-unit page right of the current camera x.
        camera.a(new CameraScrollHandler(this, startX, overlayScene, startX + 900.0F, camera));
    }

    public final int getMaxStars() {
        // Three stars per level, e.g. 12 levels give 36.
        return levelDatas.size() * 3;
    }

    public final int getTotalStars() {
        int totalStars = 0;

        for (Iterator iterator = this.levelDatas.values().iterator(); iterator.hasNext(); ) {
            LevelData levelData = (LevelData) iterator.next();
            totalStars += levelData.numStars;
        }

        return totalStars;
    }

    public final void scrollToCurrentLevel() {
        // Uses the furthest unlocked level, not currentLevelId. Its button must be in
        // levelButtons.
        LevelButton levelButton = (LevelButton) this.levelButtons.get(this.findLastUnlockedLevelId());
        this.activity.camera.b(levelButton.z(),
                levelButton.A());
    }

    public final a getHud() {
        // Counters are re-read from the database every time the HUD is requested.
        hud.refreshCounters(this.activity.getDatabaseHelper(), this);
        return this.hud;
    }
}
