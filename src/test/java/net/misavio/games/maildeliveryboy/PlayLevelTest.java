/*
 * Tests play levels through the Phone host and read the player's x, the camera, the clock and the
 * stamp count out of text dumps with regular expressions. open reaches a level's play button on
 * the world map, and throughTutorial adds 1-1's five tutorial pictures. look records every dump
 * into seen, so await can also wait for events that came and went between two polls. steerTo tilts
 * as a feedback loop on the player's x. The last two tests build PlayerSprite and LevelMap
 * directly and check collision sides and hazard probes against known tiles of the level files.
 */
package net.misavio.games.maildeliveryboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.misavio.host.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 8, 9 and 11 with their sounds: the tutorial, playing a level, stamps, checkpoints, hazards and respawn. */
@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {
	private final Phone phone = new Phone(System.out);

	@After
	public void close() {
		phone.quit();
	}
	/**
	 * Every dump look has taken since the test began; JUnit makes a new instance per test, so it
	 * starts empty each time.
	 */
	private final StringBuilder seen = new StringBuilder();

	/** Opens a level from the world map through its panel's play button; levels past 1-1 are unlocked first. */
	private void open(String id, int number) {
		phone.start().waitSeconds(0.3);
		phone.tap(400, 240);
		phone.waitFor("gfx/button_levels.png", 10);
		// createOrUpdate writes the row whether or not it exists, so the level is unlocked before
		// the map is opened and its icon responds to the tap.
		if (number > 1) {
			LevelData level = new LevelData();
			level.levelID = id;
			level.unlocked = true;
			phone.game().getDatabaseHelper().getLevelDataDao().createOrUpdate(level);
		}
		phone.tap(681, 234);
		phone.waitFor("World 1", 10);
		phone.waitSeconds(1);
		// Icons lie in rows of five, 155.3 apart across and 135.5 down from 139,119; level 8 gives
		// column 7 % 5 = 2 and row 7 / 5 = 1, a tap at 449.6,254.5.
		phone.tap(139 + 155.3f * ((number - 1) % 5), 119 + 135.5f * ((number - 1) / 5));
		phone.waitFor("button_play.png", 5);
		phone.waitSeconds(0.5);
		phone.tap(541, 335);
	}

	/** Each picture slides in; a tap while it slides brings the next one long before its slide ends. */
	private String throughTutorial() {
		open("1-1", 1);
		for (int i = 1; i <= 5; i++) {
			String screen = phone.waitFor("gfx/tutorial" + i + ".png", 10);
			assertTrue(screen, screen.contains("states: TutorialState <") && screen.contains("gfx/caption" + i + ".png"));
			phone.waitSeconds(1.5);
			phone.tap(400, 240);
			// After the fifth picture there is no sixth; the last tap leads to the Touch to start
			// prompt waited for below.
			if (i < 5)
				assertTrue("a tap moves on to picture " + (i + 1), phone.waitFor("gfx/tutorial" + (i + 1) + ".png", 3).contains("gfx/tutorial" + (i + 1) + ".png"));
		}
		return phone.waitFor("Touch to start", 15);
	}

	private String look() {
		String screen = phone.show();
		seen.append(screen);
		return screen;
	}

	/** Looks until the screen holds the text (or, with ever, until any screen since the test began held it). */
	private String await(String text, double maxSeconds, boolean ever) {
		// The deadline is in nanoseconds: 5 seconds adds 5e9 to the current nanoTime.
		long end = System.nanoTime() + (long) (maxSeconds * 1e9);
		String screen = look();
		// With ever the whole history is searched, so a sound or banner shown only between two
		// polls still counts.
		while (!(ever ? seen.toString() : screen).contains(text) && System.nanoTime() < end) {
			phone.waitSeconds(0.1);
			screen = look();
		}
		// After the deadline the test fails, reporting the last screen seen.
		assertTrue(text + " in\n" + screen, (ever ? seen.toString() : screen).contains(text));
		return screen;
	}

	/**
	 * Returns the first capture group of the first match as a float, failing the test with the
	 * whole dump when nothing matches.
	 */
	private static float number(String screen, String regex) {
		Matcher m = Pattern.compile(regex).matcher(screen);
		assertTrue(regex + " in\n" + screen, m.find());
		return Float.parseFloat(m.group(1));
	}

	private static float playerX(String screen) {
		return number(screen, "PlayerSprite\\) at (-?\\d+),");
	}

	private static float cameraX(String screen) {
		return number(screen, "camera: centre (-?\\d+),");
	}

	private static float clock(String screen) {
		// The clock is the number in the text line just before the " s" unit text on the next
		// line.
		return number(screen, "text \"([\\d.]+)\"\\n\\s*Text at \\S+ size \\S+ text \" s\"");
	}

	private static int stamps(String screen) {
		// The stamp count is the DecimalText that follows the "x" text.
		return (int) number(screen, "text \"x\"\\n\\s*Text\\(DecimalText\\) at \\S+ size \\S+ text \"(\\d+)\"");
	}

	/** Steers as a player does: tilts toward x, more the farther it is, then holds the phone level. */
	private String steerTo(float x, double maxSeconds) {
		long end = System.nanoTime() + (long) (maxSeconds * 1e9);
		String screen = look();
		float d;
		// The loop ends once the player is within 8 pixels of x or the deadline passes.
		while (Math.abs(d = x - playerX(screen)) > 8 && System.nanoTime() < end) {
			// The tilt is the distance over 25, held between 0.5 and 5, with the distance's sign:
			// 50 pixels right gives 2, 300 gives 5, and 10 gives 0.5.
			phone.tilt(Math.signum(d) * Math.max(0.5f, Math.min(5, Math.abs(d) / 25)));
			screen = look();
		}
		// Levelling the phone after the loop stops the steering so the player is not tilted past
		// the target.
		phone.tilt(0);
		return screen;
	}

	@Test
	public void tutorialPicturesSlideByATapMovesOnThenLevel11Waits() {
		String screen = throughTutorial();
		assertTrue(screen, screen.contains("states: LevelPlayingState < TutorialState < WorldMapState"));
		assertTrue(screen, screen.contains("text \"Touch to start\""));
	}

	@Test
	public void touchStartsTheClockTiltSteersTheBouncingPlayerAndTheCameraFollows() {
		String screen = throughTutorial();
		assertEquals(0, clock(screen), 0);
		assertEquals(0, stamps(screen));
		float startX = playerX(screen);
		phone.waitSeconds(1);
		// A second without a touch must leave the clock at 0.
		assertEquals("the clock waits for the touch", 0, clock(look()), 0);
		phone.tap(400, 240);
		// Without ever, the screen holding the banner is returned, so the stamp count below is
		// read from that same dump.
		screen = await("text \"Stamp found!\"", 5, false);
		assertFalse(screen, screen.contains("Touch to start"));
		assertEquals(1, stamps(screen));
		await("sound sfx/bounce", 5, true);
		await("sound sfx/pickup", 1, true);
		float camera = cameraX(screen);
		screen = steerTo(330, 10);
		// Steering right must move the player more than 200 and the camera more than 100, showing
		// that the camera follows.
		assertTrue(screen, playerX(screen) > startX + 200 && cameraX(screen) > camera + 100);
		await("text \"Checkpoint!\"", 3, true);
		await("sound sfx/checkpoint", 1, true);
		screen = look();
		assertTrue(screen, screen.contains("image gfx/savepoint.png tile 1") && clock(screen) > 0.5f);
		camera = cameraX(screen);
		screen = steerTo(100, 10);
		assertTrue(screen, playerX(screen) < 120 && cameraX(screen) < camera - 50);
	}

	@Test
	public void aFallFadesAndRespawnsAtTheCheckpointWithoutTheStampsTakenSince() {
		open("1-2", 2);
		phone.waitFor("Touch to start", 15);
		phone.tap(400, 240);
		await("text \"Stamp found!\"", 5, true);
		steerTo(330, 10);
		await("text \"Checkpoint!\"", 5, true);
		String screen = look();
		// The stamp count at the checkpoint is what a respawn must restore.
		assertEquals("the stamp before the checkpoint", 1, stamps(screen));
		float clockAtCheckpoint = clock(screen);
		steerTo(400, 5);
		phone.waitSeconds(0.3);
		screen = look();
		assertEquals("a stamp after it", 2, stamps(screen));
		// The stamp drawn at x 416 disappears once it is taken.
		assertFalse(screen, screen.contains("Sprite(Stamp) at 416,"));
		// Steering back to 200 leads over the death-tile pit at x 160-288 described in the hazard
		// test below.
		steerTo(200, 10);
		await("sound sfx/falldeath", 10, true);
		// The fade overlay's alpha is read the first time it shows; a later reading must be
		// higher, proving that the screen darkens.
		float dark = number(await("size 800x480 colour 0.00,0.00,0.00", 1, false), "size 800x480 colour 0.00,0.00,0.00 alpha ([\\d.]+)");
		phone.waitSeconds(0.3);
		screen = look();
		assertFalse("the HUD hides while the screen fades", screen.contains("hud:"));
		assertTrue("the screen darkens\n" + screen, number(screen, "size 800x480 colour 0.00,0.00,0.00 alpha ([\\d.]+)") > dark);
		screen = await("hud:", 5, false);
		assertFalse("the fade is gone after the respawn", screen.contains("colour 0.00,0.00,0.00"));
		assertEquals("the stamp taken since the checkpoint is lost", 1, stamps(screen));
		assertTrue(screen, screen.contains("Sprite(Stamp) at 416,"));
		// The respawn puts the player between x 300 and 360, at the checkpoint.
		assertTrue("back at the checkpoint\n" + screen, playerX(screen) > 300 && playerX(screen) < 360);
		// The clock is not reset by a respawn at a checkpoint.
		assertTrue("the clock runs on", clock(screen) > clockAtCheckpoint);
	}

	@Test
	public void spikesBeforeAnyCheckpointSendThePlayerBackToTheStartAndRestartTheClock() {
		open("1-8", 8);
		phone.waitFor("Touch to start", 15);
		phone.tap(400, 240);
		steerTo(176, 10);
		await("sound sfx/death", 10, true);
		await("size 800x480 colour 0.00,0.00,0.00", 1, true);
		String screen = await("hud:", 5, false);
		// With no checkpoint reached, the player returns to the start x of 64 and the clock starts
		// again near 0.
		assertEquals(64, playerX(screen), 0);
		assertTrue(screen, clock(screen) < 1);
		// seen holds every dump of the test, so no fall-death sound was ever played.
		assertFalse("spikes are no fall", seen.toString().contains("falldeath"));
	}

	private PlayerSprite player() {
		GameTextures t = phone.game().gameTextures;
		return new PlayerSprite(t.getTiledTexture(2), t.getTiledTexture(3), t.getTiledTexture(4), t.getTexture(1), phone.game().o());
	}

	private LevelMap map(PlayerSprite player, String file) {
		// The listener lambda ignores both of its arguments; loading holds the engine lock, as
		// every scene change from the test thread here does.
		LevelMap level = new LevelMap(phone.game(), phone.game().n(), (p, o) -> { }, player, phone.game().gameTextures, phone.game().o(), phone.game());
		synchronized (phone.game().n().getEngineLock()) {
			level.load(file, new org.andengine.c.a_2());
		}
		return level;
	}

	/**
	 * Passes x and y to the player's d, then sets both velocity components.
	 */
	private static void put(PlayerSprite player, float x, float y, float vx, float vy) {
		player.d(x, y);
		player.setVelocity(vx, vy);
	}

	@Test
	public void collisionSidesBounceFloorsCeilingsAndWalls() {
		phone.start().waitSeconds(0.3);
		phone.tap(400, 240);
		phone.waitFor("gfx/button_levels.png", 10);
		PlayerSprite player = player();
		// The side is the edge of the object that the player's centre circle crosses.
		org.andengine.c.c.b floor = new org.andengine.c.c.b(100, 100, 128, 32, phone.game().o());
		put(player, 130, 50, 0, 0);
		assertTrue(player.a(floor));
		assertEquals(org.andengine.e.b.b.a.DOWN, player.getCollisionSide());
		put(player, 130, 110, 0, 0);
		assertTrue(player.a(floor));
		assertEquals(org.andengine.e.b.b.a.UP, player.getCollisionSide());
		org.andengine.c.c.b wall = new org.andengine.c.c.b(100, 100, 32, 128, phone.game().o());
		put(player, 50, 100, 0, 0);
		assertTrue(player.a(wall));
		assertEquals(org.andengine.e.b.b.a.RIGHT, player.getCollisionSide());
		put(player, 118, 100, 0, 0);
		assertTrue(player.a(wall));
		assertEquals(org.andengine.e.b.b.a.LEFT, player.getCollisionSide());
		// Far from the wall, a returns false.
		put(player, 300, 300, 0, 0);
		assertFalse(player.a(wall));

		// level2.tmx (1-2): floor row 10 (y 320) bounces at columns 1-4, a block hangs over columns 11-14 down to y 192,
		// the wall is column 18 (x 576).
		LevelMap level = map(player, "level2.tmx");
		// At y 257 moving down at 200, the player meets floor row 10 over columns 1-4, and the
		// vertical speed becomes minus bounceSpeed.
		put(player, 64, 257, 0, 200);
		assertTrue("landing bounces", level.resolveCollisions(player));
		assertEquals(-PlayerSprite.bounceSpeed, player.getVelocityY(), 0.01);
		put(player, 384, 190, 0, -200);
		assertTrue("a ceiling stops the rise", level.resolveCollisions(player));
		assertEquals(0, player.getVelocityY(), 0);
		// A wall hit returns false even though it zeroes the x velocity; only the floor and
		// ceiling cases here return true.
		put(player, 513, 150, 300, 0);
		assertFalse(level.resolveCollisions(player));
		assertEquals("a wall stops the player", 0, player.getVelocityX(), 0);
		put(player, 200, 150, 300, 100);
		assertFalse("in the open nothing stops him", level.resolveCollisions(player));
		assertEquals(300, player.getVelocityX(), 0);
	}

	@Test
	public void hazardsOffTheMapThenDeathTilesSpikesWhereATileIsDrawn() {
		phone.start().waitSeconds(0.3);
		phone.tap(400, 240);
		phone.waitFor("gfx/button_levels.png", 10);
		PlayerSprite player = player();
		// level2.tmx: a pit of death tiles with nothing drawn at columns 5-8 of row 10 (x 160-288, y 320-352).
		LevelMap pit = map(player, "level2.tmx");
		put(player, 64, 200, 0, 100);
		// null means no hazard at the player's place.
		assertNull("open air is safe", pit.probeEnvironment(player));
		put(player, 64, 330, 0, 100);
		assertEquals("below the map's last row", HazardType.AIR, pit.probeEnvironment(player));
		// Only the lower corners reach the pit: they count while he falls or moves fast sideways, not while he rises.
		put(player, 192, 285, 0, 100);
		assertEquals("falling into the pit", HazardType.AIR, pit.probeEnvironment(player));
		put(player, 192, 285, 0, -100);
		assertNull(pit.probeEnvironment(player));
		// A sideways speed of 360 lets the lower corners count even while the player rises.
		put(player, 192, 285, 360, -100);
		assertEquals(HazardType.AIR, pit.probeEnvironment(player));
		// level4.tmx (1-8): drawn death tiles at columns 5-7 of row 10 are spikes.
		LevelMap spikes = map(player, "level4.tmx");
		put(player, 160, 285, 0, 100);
		assertEquals(HazardType.SPIKE, spikes.probeEnvironment(player));
		// At y 330 the player is both below the map and over spikes, and AIR is reported.
		put(player, 160, 330, 0, 100);
		assertEquals("off the map comes first", HazardType.AIR, spikes.probeEnvironment(player));
	}
}
