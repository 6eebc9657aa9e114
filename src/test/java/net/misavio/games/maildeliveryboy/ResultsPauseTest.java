/*
 * Tests cover finishing a level and everything after it. The UI tests reach the world map through
 * levels, open 1-1 through its tutorial and use runRight to hold full right tilt until the results
 * panel's Next button is on. They then read times and icons from dumps and stored LevelData rows
 * through the ormlite DAO. The later tests skip play: they set currentLevelId on the
 * LevelSelectScene found in the scene tree and construct ResultsScene or call saveLevelResult and
 * selectNextLevel under the engine lock, then check the stored rows.
 */
package net.misavio.games.maildeliveryboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.misavio.games.maildeliveryboy.level.ResultsScene;
import net.misavio.games.maildeliveryboy.level.TutorialState;
import net.misavio.games.maildeliveryboy.level.StateTransition;
import net.misavio.games.maildeliveryboy.level.TransitionType;
import net.misavio.games.maildeliveryboy.objects.GoalObject;
import net.misavio.host.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 12, 13, 14 and 16: the goal and the results panel, its buttons and the next world, pause,
 * and progress kept across restarts. On the map a screen x is the scene x minus 50; the results
 * and pause panels sit at fixed places on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsPauseTest {
	/**
	 * The level icons' dump suffix; in the assertions the tile after it is the stored letters plus
	 * one, 1 for a freshly unlocked level without letters, and 0 for a locked one.
	 */
	private static final String ICON = " size 64x48 image gfx/level_icon.png tile ";
	private static final String RESULTS = "states: ResultsScene < LevelPlayingState";
	/**
	 * The newline after the image name is part of the match.
	 */
	private static final String NEXT_ON = "image gfx/button_next.png\n";

	private final Phone phone = new Phone(System.out);

	@After
	public void closeTheApp() {
		phone.quit();
	}

	/**
	 * Taps past the title, taps the levels button and waits until the map camera centres at
	 * 450,240, the world 1 view; world 2 centres at 1350.
	 */
	private String levels() {
		phone.waitSeconds(0.3);
		phone.tap(400, 240);
		phone.waitFor("gfx/button_levels.png", 10);
		phone.tap(681, 234);
		return phone.waitFor("camera: centre 450,240", 15);
	}

	/** Opens 1-1's panel, plays, taps through the tutorial and waits until the level can start. */
	private String openFirstLevel() {
		phone.tap(139, 119);
		phone.waitFor("button_play.png", 5);
		phone.waitSeconds(1);
		phone.tap(541, 335);
		// The tutorial is passed with one tap a second until Touch to start shows, at most 15
		// taps.
		for (int i = 0; i < 15 && !phone.show().contains("Touch to start"); i++)
			phone.tap(400, 240).waitSeconds(1);
		return phone.waitFor("Touch to start", 10);
	}

	/** Touch to start, tilt right to the goal, and wait until the results' Next button is on. */
	private String runRight() {
		phone.tap(400, 240);
		phone.tilt(5);
		// Full right tilt is held until the results state appears, then the phone is levelled.
		phone.waitFor(RESULTS, 20);
		phone.tilt(0);
		return phone.waitFor(NEXT_ON, 10);
	}

	private static String find(String screen, String regex) {
		Matcher m = Pattern.compile(regex).matcher(screen);
		assertTrue(screen, m.find());
		return m.group(1);
	}

	private static float stopwatch(String screen) {
		// The stopwatch is the number in the text just before the " s" text at 770,5.
		return Float.parseFloat(find(screen, "text \"([0-9.]+)\"\n  Text at 770,5 size 32x44 text \" s\""));
	}

	private RuntimeExceptionDao levelDao() {
		return phone.game().getDatabaseHelper().getLevelDataDao();
	}

	private LevelData stored(String id) {
		return (LevelData) levelDao().queryForId(id);
	}

	/**
	 * Searches the scene tree depth first and returns the first node of the type, descending only
	 * into children that are a_2s; it returns null when none matches.
	 */
	private static <T> T child(org.andengine.c.a_2 parent, Class<T> type) {
		for (org.andengine.c.c_2 c : parent.getChildren()) {
			if (type.isInstance(c))
				return type.cast(c);
			T found = c instanceof org.andengine.c.a_2 ? child((org.andengine.c.a_2) c, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void firstLevelPlayedToTheGoalShowsAndKeepsTheResult() {
		phone.start();
		levels();
		openFirstLevel();
		String screen = runRight();
		assertTrue(screen, screen.contains("sound sfx/goal") && screen.contains("Sprite(GoalObject)"));
		String time = find(screen, "text \"Time: ([0-9.]+) s");
		assertEquals(screen, time, find(screen, "text \"Best time: ([0-9.]+) s"));
		assertTrue(screen, screen.contains("text \"Letters:\"") && screen.contains("image gfx/new_best.png")
				&& screen.contains("sound sfx/highscore"));
		// The letters tile is zero-based, so one is added, and the "Under 6.50 s" hint is expected
		// only with fewer than three letters.
		int letters = Integer.parseInt(find(screen, "gfx/letters.png tile (\\d)\\b")) + 1;
		if (letters < 3)
			assertTrue(screen, screen.contains("text \"Under 6.50 s"));
		// The best time is stored in milliseconds; the 0.006 tolerance covers the two-decimal
		// display, for example 7.42 s shown against 7423 ms stored.
		assertEquals(Float.parseFloat(time), stored("1-1").highscore / 1000f, 0.006f);
		assertEquals(letters, stored("1-1").numStars);

		phone.key(KeyEvent.KEYCODE_BACK);
		String map = phone.waitFor("states: WorldMapState < MainMenuScene\n", 10);
		// The map captured before the restart and the one reached after it must both show 1-1's
		// letters and 1-2 unlocked.
		phone.restart();
		for (String shown : new String[] {map, levels()})
			assertTrue(shown, shown.contains("TiledSprite at 74,64" + ICON + (letters + 1) + "\n")
					&& shown.contains("TiledSprite at 229,64" + ICON + "1\n"));
	}

	@Test
	public void resultsButtonsShareRestartNextAndWorldMap() {
		phone.start();
		levels();
		openFirstLevel();
		String time = find(runRight(), "text \"Time: ([0-9.]+) s");
		phone.tap(185, 337).waitSeconds(1);
		// The last recorded intent is the share sent by the tap.
		String shared = phone.intents().get(phone.intents().size() - 1);
		assertTrue(shared, shared.contains("android.intent.action.SEND") && shared.contains("level 1-1, Time: " + time + " s"));

		phone.tap(505, 340);
		String screen = phone.waitFor("Touch to start", 10);
		// Restart puts the player back at 64,256 with the stopwatch at 0.
		assertTrue(screen, screen.contains("states: LevelPlayingState < TutorialState") && screen.contains("TiledSprite(PlayerSprite) at 64,256"));
		assertEquals(0f, stopwatch(screen), 0f);

		runRight();
		// Next loads 1-2, recognised by its SavePoint at 384,256.
		phone.tap(670, 310);
		screen = phone.waitFor("Touch to start", 15);
		assertTrue(screen, screen.contains("states: LevelPlayingState < TutorialState") && screen.contains("TiledSprite(SavePoint) at 384,256"));
		screen = runRight();
		assertTrue(screen, screen.contains("text \"1-2\""));
		phone.tap(365, 340);
		screen = phone.waitFor("states: WorldMapState < MainMenuScene\n", 10);
		// After 1-2 is finished, 1-3's icon at 385 shows as unlocked.
		assertTrue(screen, screen.contains("TiledSprite at 229,64" + ICON + (stored("1-2").numStars + 1) + "\n")
				&& screen.contains("TiledSprite at 385,64" + ICON + "1\n"));
	}

	@Test
	public void pausePanelResumeRestartOptionsAndWorldMap() {
		phone.start();
		levels();
		phone.key(KeyEvent.KEYCODE_BACK);
		phone.waitFor("states: MainMenuScene\n", 5);
		// The result is written to the database from the main menu, so the pause panel must show
		// 5000 ms as "5.00 s" and 2 letters as icon tile 3.
		LevelData first = stored("1-1");
		first.highscore = 5000;
		first.numStars = 2;
		levelDao().update(first);
		levels();
		openFirstLevel();
		phone.tap(400, 240).waitSeconds(1.5);
		float before = stopwatch(phone.show());
		phone.key(KeyEvent.KEYCODE_BACK);
		String screen = phone.waitFor("image gfx/pause_highlight.png", 5);
		assertTrue(screen, screen.contains("states: PauseScene < LevelPlayingState") && screen.contains("text \"Game paused\"")
				&& screen.contains("text \"1-1\"") && screen.contains("text \"First Steps\"")
				&& screen.contains("text \"Best time: 5.00 s") && screen.contains("text \"Letters:\"")
				&& screen.contains(ICON + "3\n"));
		// During 3 seconds of pause the clock may advance less than 2 seconds, showing that the
		// pause stopped it.
		phone.waitSeconds(3);
		phone.tap(655, 305);
		screen = phone.waitFor("states: LevelPlayingState", 5);
		assertFalse(screen, screen.contains("Touch to start"));
		float after = stopwatch(screen);
		assertTrue(before + " then " + after, after >= before && after < before + 2f);

		phone.key(KeyEvent.KEYCODE_BACK);
		phone.waitFor("image gfx/pause_highlight.png", 5);
		phone.tap(515, 308);
		screen = phone.waitFor("Touch to start", 5);
		assertTrue(screen, screen.contains("states: LevelPlayingState") && screen.contains("TiledSprite(PlayerSprite) at 64,256"));
		assertEquals(0f, stopwatch(screen), 0f);

		phone.key(KeyEvent.KEYCODE_BACK);
		phone.waitFor("image gfx/pause_highlight.png", 5);
		phone.tap(235, 308);
		screen = phone.waitFor("states: OptionsScene < PauseScene < LevelPlayingState", 5);
		assertTrue(screen, screen.contains("text \"Options\""));
		// Back from options returns to the pause panel, not to the level.
		phone.key(KeyEvent.KEYCODE_BACK);
		screen = phone.waitFor("states: PauseScene < LevelPlayingState", 5);
		assertTrue(screen, phone.waitFor("image gfx/pause_highlight.png", 5).contains("text \"Game paused\""));
		phone.tap(375, 308);
		screen = phone.waitFor("states: WorldMapState < MainMenuScene\n", 10);
		assertTrue(screen, screen.contains("states: WorldMapState < MainMenuScene\n"));
	}

	@Test
	public void nextAfterTheLastLevelOfWorldOneScrollsToWorldTwo() {
		phone.start();
		levels();
		phone.key(KeyEvent.KEYCODE_BACK);
		phone.waitFor("states: MainMenuScene\n", 5);
		// Levels 1-2 to 1-15 are unlocked directly in the database so 1-15's icon can be opened.
		for (int i = 2; i <= 15; i++) {
			LevelData level = stored("1-" + i);
			level.unlocked = true;
			levelDao().update(level);
		}
		levels();
		phone.tap(710, 390);
		phone.waitFor("button_play.png", 5);
		phone.waitSeconds(1);
		phone.tap(541, 335);
		phone.waitFor("Touch to start", 20);
		phone.tap(400, 240);
		// 1-15's hazards are the level's own job: here the player is put right above its goal.
		synchronized (phone.game().n().getEngineLock()) {
			GoalObject goal = child(phone.game().scene, GoalObject.class);
			child(phone.game().scene, PlayerSprite.class).d(goal.z(), goal.A() - 48);
		}
		phone.waitFor(RESULTS, 10);
		String screen = phone.waitFor(NEXT_ON, 10);
		assertTrue(screen, screen.contains("text \"1-15\""));
		phone.tap(670, 310);
		// Next after the world's last level returns to the map with a "World 2 unlocked" banner,
		// then the camera scrolls to 1350.
		screen = phone.waitFor("text \"World 2 unlocked\"", 10);
		assertTrue(screen, screen.contains("states: WorldMapState < MainMenuScene\n") && screen.contains("text \"World 2 unlocked\""));
		screen = phone.waitFor("camera: centre 1350,240", 10);
		assertTrue(screen, screen.contains("camera: centre 1350,240") && screen.contains("text \"World 2\"")
				&& screen.contains("TiledSprite at 974,64" + ICON + "1\n") && screen.contains("TiledSprite at 1129,64" + ICON + "0\n"));
	}

	private LevelSelectScene map() {
		phone.start();
		levels();
		return child(phone.game().scene, LevelSelectScene.class);
	}

	@Test
	public void lettersComeFromTheTimeAgainstTheTargetsAndTheMostAreKept() {
		LevelSelectScene map = map();
		// 1-1's targets: two letters under 8 s, three under 6.5 s.
		float[] times = {9f, 8f, 7.99f, 6.5f, 6.49f, 9f};
		int[] letters = {1, 1, 2, 2, 3, 3};
		for (int i = 0; i < times.length; i++) {
			synchronized (phone.game().n().getEngineLock()) {
				map.currentLevelId = "1-1";
				// Constructing ResultsScene stores the result itself, so the stored row is checked
				// without any panel shown.
				new ResultsScene(phone.game(), map, times[i], 0);
			}
			assertEquals("after " + times[i] + " s", letters[i], stored("1-1").numStars);
		}
	}

	@Test
	public void bestTimeIsKeptOnlyWhenBetter() {
		LevelSelectScene map = map();
		// Times are in milliseconds: 8000 after 7000 leaves 7000, and 6000 replaces it.
		int[] times = {7000, 8000, 6000};
		int[] best = {7000, 7000, 6000};
		for (int i = 0; i < times.length; i++) {
			synchronized (phone.game().n().getEngineLock()) {
				map.currentLevelId = "1-3";
				map.saveLevelResult(times[i], 1, 0);
			}
			assertEquals(best[i], stored("1-3").highscore);
		}
	}

	@Test
	public void finishingAWorldsLastLevelUnlocksTheNextWorldAndTheTutorialPassesItOn() {
		LevelSelectScene map = map();
		synchronized (phone.game().n().getEngineLock()) {
			map.currentLevelId = "1-14";
			// selectNextLevel moves currentLevelId on and returns true; at the world's last level
			// it returns false and leaves the id unchanged.
			assertTrue(map.selectNextLevel());
			assertEquals("1-15", map.currentLevelId);
			map.saveLevelResult(20000, 1, 0);
			assertFalse("no next level in world 1", map.selectNextLevel());
			assertEquals("1-15", map.currentLevelId);
		}
		// Saving 1-15's result unlocks 2-1 only.
		assertTrue(stored("2-1").unlocked);
		assertFalse(stored("2-2").unlocked);
		// A TutorialState built with null hands a BACK transition carrying "next_world" back
		// unchanged.
		StateTransition back = new TutorialState(phone.game(), null).handleEvent(new StateTransition(TransitionType.BACK, "next_world"));
		assertEquals(TransitionType.BACK, back.getType());
		assertEquals("next_world", back.getData());
	}
}
