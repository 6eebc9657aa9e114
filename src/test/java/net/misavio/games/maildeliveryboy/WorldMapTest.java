/*
 * Opens the world map through Phone and checks show()'s text for its level buttons, HUD counters,
 * drags between worlds, level panels and unlocking. Stamps and level rows are changed through
 * MainActivity's DAOs before the map is opened again, so each check expects the map to read the
 * database when it opens.
 */
package net.misavio.games.maildeliveryboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import net.misavio.host.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 6, 7 and 16: the world map and its HUD, the drag that settles on a world, the level panels
 * and unlocking a level for stamps. Stamps are written through the app's DatabaseHelper, not
 * collected in play. With the camera on world 1 a screen x is the scene x minus 50.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldMapTest {
	/**
	 * With a panel open, the states line starts with the panel's state, so this matches only while
	 * the map is on top.
	 */
	private static final String MAP = "states: WorldMapState < MainMenuScene\n";
	private static final String PANEL = "Sprite at 210,80 size 600x400 image gfx/panel.png";
	/**
	 * In these tests tile 0 marks the 44 locked levels, tile 1 an unlocked level without stars,
	 * and tile 3 level 1-2 with two stars.
	 */
	private static final String ICON = " size 64x48 image gfx/level_icon.png tile ";

	private final Phone phone = new Phone(System.out);

	/** Closing the app releases ORMLite's shared helper, so the next test opens its own database. */
	@After
	public void closeTheApp() {
		phone.quit();
	}

	private String map() {
		phone.start();
		return levels();
	}

	/**
	 * This is kept apart from map() because restart() has already started the app. It waits up to
	 * 15 seconds for the camera to rest on world 1.
	 */
	private String levels() {
		phone.waitSeconds(0.3);
		phone.tap(400, 240);
		phone.waitFor("gfx/button_levels.png", 10);
		phone.tap(681, 234);
		return phone.waitFor("camera: centre 450,240", 15);
	}

	private static int count(String screen, String text) {
		// Limit -1 keeps trailing empty pieces, so a match at the very end still counts: "a,b,"
		// split on "," gives 3 pieces, which is 2 matches.
		return screen.split(java.util.regex.Pattern.quote(text), -1).length - 1;
	}

	/**
	 * Writes the stamp count into the PlayerStats row with id 0. The tests reopen the map or a
	 * panel afterwards to see the new count.
	 */
	private void setStamps(int stamps) {
		PlayerStats stats = (PlayerStats) phone.game().getDatabaseHelper().getPlayerStatsDao().queryForId(0);
		stats.numStamps = stamps;
		phone.game().getDatabaseHelper().getPlayerStatsDao().update(stats);
	}

	@Test
	public void mapShowsTheLevelsAndTheHudFromTheDatabase() {
		String screen = map();
		assertEquals(screen, 45, count(screen, "Sprite(LevelButton)"));
		assertTrue(screen, screen.contains("TiledSprite at 74,64" + ICON + "1"));
		assertEquals(screen, 44, count(screen, ICON + "0"));
		String hud = screen.substring(screen.indexOf("hud:"));
		assertTrue(hud, hud.contains("text \"World 1\"") && hud.contains("at 100,5 size 24x44 text \"0\"")
				&& hud.contains("at 655,5 size 24x44 text \"0\"") && hud.contains("text \"135\""));
		phone.key(KeyEvent.KEYCODE_BACK);
		assertTrue(phone.waitFor("states: MainMenuScene\n", 5).contains("states: MainMenuScene\n"));

		setStamps(7);
		LevelData second = (LevelData) phone.game().getDatabaseHelper().getLevelDataDao().queryForId("1-2");
		second.unlocked = true;
		second.highscore = 7000;
		second.numStars = 2;
		phone.game().getDatabaseHelper().getLevelDataDao().update(second);
		phone.tap(681, 234);
		screen = phone.waitFor("camera: centre 450,240", 15);
		assertTrue(screen, screen.contains("TiledSprite at 229,64" + ICON + "3"));
		hud = screen.substring(screen.indexOf("hud:"));
		// The counter at x 100 follows the stamps (7 after setStamps(7)) and the one at x 655
		// reads 2 once 1-2 has two stars.
		assertTrue(hud, hud.contains("at 100,5 size 24x44 text \"7\"") && hud.contains("at 655,5 size 24x44 text \"2\""));
	}

	/** The x of the background layer with this image. */
	private static float layerX(String screen, String image) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\n  layer Sprite at (-?\\d+),\\S+ size \\S+ image " + image + "\n").matcher(screen);
		assertTrue(image + " in\n" + screen, m.find());
		return Float.parseFloat(m.group(1));
	}

	@Test
	public void aDragFromALevelButtonSettlesOnTheNextWorld() {
		String before = map();
		// A 500-pixel drag to the left that starts on a level button must still move the map
		// rather than open a panel.
		phone.drag(710, 119, 210, 119);
		String screen = phone.waitFor("camera: centre 1350,240", 8);
		assertTrue(screen, screen.contains("camera: centre 1350,240") && screen.contains(MAP));
		// World 2 lies 1350 - 450 = 900 units to the right, so the far layer should move by -0.15
		// × 900 = -135 and the near one by -0.7 × 900 = -630, each within 1.
		assertEquals("the far layer drifts back", -0.15f * 900, layerX(screen, "gfx/bg_far.png") - layerX(before, "gfx/bg_far.png"), 1);
		assertEquals("the near one faster", -0.7f * 900, layerX(screen, "gfx/bg_near.png") - layerX(before, "gfx/bg_near.png"), 1);
		assertTrue(screen, screen.contains("text \"World 2\"")
				&& screen.contains("TiledSprite at 295,452 size 100x24 image gfx/world_selector.png tile 1"));
	}

	/**
	 * Dispatches straight to the top activity, so the test sets the timing of each move and can
	 * read the screen while the finger is still down.
	 */
	private void touch(long downTime, int action, float x) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 240, 0);
		phone.top().dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void aSlowDragMovesTheMapWithTheFinger() {
		map();
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, 400);
		for (int x = 390; x >= 300; x -= 10) {
			phone.waitSeconds(0.03);
			touch(down, MotionEvent.ACTION_MOVE, x);
		}
		String held = phone.show();
		touch(down, MotionEvent.ACTION_UP, 300);
		java.util.regex.Matcher centre = java.util.regex.Pattern.compile("camera: centre (\\d+),").matcher(held);
		// Ten 10-pixel moves take the finger 100 to the left. A centre above 520 means the camera
		// followed more than 70 of those units before the release.
		assertTrue(held, centre.find() && Integer.parseInt(centre.group(1)) > 520);
	}

	@Test
	public void panelsShowTheLevelTheHintAndTheUnlock() {
		map();
		phone.tap(399, 119);
		String screen = phone.waitFor(PANEL, 5);
		assertTrue(screen, screen.contains("text \"1-3 Square Cave\"") && screen.contains("text \"Finish level 1-2 first\""));
		phone.key(KeyEvent.KEYCODE_BACK);
		phone.waitFor(MAP, 5);

		phone.tap(89, 119);
		screen = phone.waitFor(PANEL, 5);
		assertTrue(screen, screen.contains("text \"1-1 First Steps\"") && screen.contains("text \"Highscore: None\""));
		phone.tap(249, 333);
		assertTrue("the panel slides out first", phone.show().contains("states: LevelPanelScene < WorldMapState"));
		screen = phone.waitFor(MAP, 5);
		assertFalse(screen, screen.contains("gfx/panel.png"));

		phone.tap(244, 119);
		screen = phone.waitFor(PANEL, 5);
		assertTrue(screen, screen.contains("text \"Unlock this level?\"")
				&& screen.contains("image gfx/button_unlock.png colour 0.70,0.70,0.70"));
		// With 0 stamps the greyed unlock button does nothing, so the unlock state is still on top
		// a second later.
		phone.tap(551, 333).waitSeconds(1);
		screen = phone.show();
		assertTrue("too few stamps: nothing happens " + screen, screen.contains("states: UnlockLevelScene < WorldMapState"));
		phone.key(KeyEvent.KEYCODE_BACK);
		phone.waitFor(MAP, 5);

		// After the unlock the stamp counter drops from 12 to 2, so this unlock spends 10 stamps.
		setStamps(12);
		phone.tap(244, 119);
		screen = phone.waitFor(PANEL, 5);
		assertFalse(screen, screen.contains("gfx/button_unlock.png colour"));
		phone.tap(551, 333);
		screen = phone.waitFor(MAP, 5);
		assertTrue(screen, screen.contains("TiledSprite at 229,64" + ICON + "1")
				&& screen.contains("at 100,5 size 24x44 text \"2\""));
		// The unlock and the stamp count must survive the destruction of every activity and a
		// fresh start of the app.
		phone.restart();
		screen = levels();
		assertTrue(screen, screen.contains("TiledSprite at 229,64" + ICON + "1")
				&& screen.contains("at 100,5 size 24x44 text \"2\""));

		phone.tap(89, 119);
		phone.waitFor(PANEL, 5);
		phone.tap(541, 335);
		screen = phone.waitFor("states: TutorialState < WorldMapState", 10);
		assertTrue("1-1 starts with its tutorial: " + screen, screen.contains("gfx/tutorial1.png"));
	}
}
