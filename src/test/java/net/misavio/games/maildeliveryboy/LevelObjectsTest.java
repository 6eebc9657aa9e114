/*
 * Robolectric tests that play world-1 levels through the Phone helper and read its text dump of
 * the screen. Alongside these, unit-style checks build level objects directly from the running
 * game's textures and o(). Every screen read goes through look(), which appends the dump to seen
 * and keeps the first dump showing the black full-screen FADE. await and steerTo build on look(),
 * and play() clears both values so that each level starts with a fresh history. Taps are computed
 * from the scene coordinates in a dump and the camera centre on an 800 by 480 screen.
 */
package net.misavio.games.maildeliveryboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.misavio.games.maildeliveryboy.objects.Dog;
import net.misavio.games.maildeliveryboy.objects.Door;
import net.misavio.games.maildeliveryboy.objects.KeyObject;
import net.misavio.games.maildeliveryboy.objects.LaserBase;
import net.misavio.games.maildeliveryboy.objects.LaserBeam;
import net.misavio.games.maildeliveryboy.objects.MovingPlatform;
import net.misavio.games.maildeliveryboy.objects.PathObject;
import net.misavio.host.Phone;
import net.misavio.text.ObjectGrid;

import org.andengine.e.b.b.a;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 10 and 15: the level's objects and their sounds, on the world-1 maps that hold them. */
@RunWith(RobolectricTestRunner.class)
public class LevelObjectsTest {
	/**
	 * The dump line of a black 800 by 480 rectangle; these tests take its appearance as the sign
	 * of a hazard death.
	 */
	private static final String FADE = "size 800x480 colour 0.00,0.00,0.00";
	private final Phone phone = new Phone(System.out);

	@After
	public void close() {
		phone.quit();
	}
	/**
	 * Every dump seen since play() last cleared it; faded is the first of them that held FADE, or
	 * null.
	 */
	private final StringBuilder seen = new StringBuilder();
	private String faded;

	/** Starts the app into its menu with the given world-1 levels unlocked. */
	private void menu(String... unlocked) {
		phone.start().waitSeconds(0.3);
		phone.tap(400, 240);
		phone.waitFor("gfx/button_levels.png", 10);
		for (String id : unlocked) {
			LevelData level = new LevelData();
			level.levelID = id;
			level.unlocked = true;
			// Each unlock is written straight to the level data DAO, without playing any level.
			phone.game().getDatabaseHelper().getLevelDataDao().createOrUpdate(level);
		}
	}

	/** From the menu or the world map: level 1-n's button, then its panel's play button. */
	private String play(int n) {
		// The levels button is tapped only when not already on the world map, so play can follow
		// toMap.
		if (!phone.show().contains("states: WorldMapState"))
			phone.tap(681, 234);
		// Finds a 131 by 111 LevelButton whose third line below holds the text n; the offsets 65
		// and 55 aim near its middle.
		tapOn("World 1", "Sprite\\(LevelButton\\) at (\\d+),(\\d+) size 131x111[^\\n]*\\n[^\\n]*\\n[^\\n]*text \"" + n + "\"", 65, 55);
		tapOn("button_play.png", "Sprite at (\\d+),(\\d+) size 90x110 image gfx/button_play.png", 45, 55);
		String screen = phone.waitFor("Touch to start", 15);
		assertTrue(screen, screen.contains("Touch to start"));
		// Cleared only after "Touch to start", so await and FADE checks see only this level.
		seen.setLength(0);
		faded = null;
		return screen;
	}

	/** Once the text shows and things have slid in, taps the middle of what the pattern finds at scene (x, y). */
	private void tapOn(String text, String regex, float halfWidth, float halfHeight) {
		phone.waitFor(text, 10);
		String screen = phone.waitSeconds(1).show();
		Matcher m = Pattern.compile(regex).matcher(screen);
		assertTrue(regex + " in\n" + screen, m.find());
		// For example, a button at (356, 256) with halves 45 and 55 and the camera centre at (600,
		// 240) gives a tap at 356 + 45 - 600 + 400 = 201 and 256 + 55 - 240 + 240 = 311.
		phone.tap(Float.parseFloat(m.group(1)) + halfWidth - number(screen, "camera: centre (-?\\d+),") + 400,
				Float.parseFloat(m.group(2)) + halfHeight - number(screen, "camera: centre -?\\d+,(-?\\d+)") + 240);
	}

	/** Back to the world map through the pause panel's map button. */
	private void toMap() {
		phone.tilt(0);
		phone.waitFor("hud:", 5);
		phone.key(android.view.KeyEvent.KEYCODE_BACK);
		tapOn("button_map.png", "Sprite at (\\d+),(\\d+) size 110x96 image gfx/button_map.png", 55, 48);
		assertTrue(phone.waitFor("states: WorldMapState", 5).contains("states: WorldMapState"));
	}

	private String look() {
		String screen = phone.show();
		seen.append(screen);
		// Only the first fading screen is kept, so later assertions see the frame where the death
		// began.
		if (faded == null && screen.contains(FADE))
			faded = screen;
		return screen;
	}

	/** Looks until some screen since the level began held the text. */
	private String await(String text, double maxSeconds) {
		long end = System.nanoTime() + (long) (maxSeconds * 1e9);
		String screen = look();
		// Searches the whole history, not just the latest screen, so text that came and went
		// between polls still counts.
		while (!seen.toString().contains(text) && System.nanoTime() < end) {
			phone.waitSeconds(0.1);
			screen = look();
		}
		assertTrue(text + " in\n" + screen, seen.toString().contains(text));
		return screen;
	}

	private static float number(String screen, String regex) {
		Matcher m = Pattern.compile(regex).matcher(screen);
		assertTrue(regex + " in\n" + screen, m.find());
		return Float.parseFloat(m.group(1));
	}

	private static float x(String screen, String what) {
		return number(screen, what + "\\) at (-?\\d+),");
	}

	/** Tilts toward x, less when near, then holds the phone level; with untilHazard a hazard's fade stops it too. */
	private String steerTo(float x, double maxSeconds, boolean untilHazard) {
		long end = System.nanoTime() + (long) (maxSeconds * 1e9);
		String screen = look();
		float d;
		// Stops within 8 px, at the deadline, or on a fade when untilHazard is set. The tilt is
		// full beyond 40 px and 0.45 nearer; for example, d = 100 gives tilt 1 and d = -20 gives
		// -0.45.
		while (Math.abs(d = x - x(screen, "PlayerSprite")) > 8 && System.nanoTime() < end && !(untilHazard && screen.contains(FADE))) {
			phone.tilt(Math.signum(d) * (Math.abs(d) > 40 ? 1 : 0.45f));
			screen = look();
		}
		// Always levels the phone before returning, even on timeout.
		phone.tilt(0);
		return screen;
	}

	@Test
	public void aKeyOpensItsDoorBirdsFlyOffAndAFanTurns() {
		menu("1-3", "1-6");
		String screen = play(3);
		assertTrue(screen, screen.contains("TiledSprite(Door) at 356,256 size 32x64 image gfx/door.png tile 0"));
		phone.tap(400, 240).tilt(4);
		await("text \"Key found!\"", 5);
		await("sound sfx/key1.ogg", 1);
		screen = await("text \"Door opened!\"", 8);
		await("sound sfx/door", 1);
		// Once opened, the door no longer appears anywhere in the dump.
		assertFalse("the yellow door is open\n" + screen, screen.contains("(Door)"));
		phone.tilt(0);
		toMap();

		// 1-6: the player starts on a flock; the fan on the right blows up.
		screen = play(6);
		assertTrue(screen, screen.contains("TiledSprite(BirdFlock) at 64,288 size 64x32 image gfx/birds.png tile 0"));
		phone.tap(400, 240);
		screen = await("sound sfx/birds1.ogg", 3);
		phone.waitSeconds(0.5);
		screen = look();
		// The touched flock's x has grown past 64 and it shows tile 1.
		assertTrue("the touched flock flies up and right\n" + screen, x(screen, "BirdFlock") > 64 && screen.contains("gfx/birds.png tile 1"));
		assertTrue("the other stays\n" + screen, screen.contains("TiledSprite(BirdFlock) at 160,288 size 64x32 image gfx/birds.png tile 0"));
		java.util.Set<Float> tiles = new java.util.HashSet<>();
		for (int i = 0; i < 12; i++) {
			// Twelve reads 0.07 s apart; the fan must show at least three different tiles among
			// them.
			tiles.add(number(look(), "FanObject\\) at 384,288 size 160x32 image gfx/fan.png tile (\\d)"));
			phone.waitSeconds(0.07);
		}
		assertTrue("the fan turns " + tiles, tiles.size() >= 3);
	}

	@Test
	public void aLaserFiresWithItsSoundAndKillsInItsBeamADogBarksAndBites() {
		menu("1-9", "1-11");
		play(9);
		phone.tap(400, 240);
		steerTo(400, 10, true);
		await(FADE, 6);
		// The same 429,96 and 6x192 geometry is checked directly in
		// laserCycleAndObjectSoundsByDistance.
		assertTrue("the beam fires as he dies\n" + faded, faded.contains("Rectangle(LaserBeam) at 429,96 size 6x192 colour 1.00,0.00,0.00"));
		assertTrue(faded, faded.contains("image gfx/laser_base.png tile 3") && x(faded, "PlayerSprite") > 360);
		await("sound sfx/laser1.ogg", 1);
		// After 1.5 s the player is back left of x 300.
		assertTrue("back at the checkpoint", x(phone.waitSeconds(1.5).show(), "PlayerSprite") < 300);
		toMap();

		// 1-11: the dog walks between the rocks at x 384 and 672.
		String screen = play(11);
		float dog = x(screen, "Dog");
		phone.tap(400, 240).waitSeconds(1);
		// The dog's x has changed after one second.
		assertTrue("the dog walks", x(look(), "Dog") != dog);
		steerTo(450, 10, true);
		await("sound sfx/dog1.ogg", 6);
		await(FADE, 8);
		assertTrue("back at the checkpoint", x(phone.waitSeconds(1.5).show(), "PlayerSprite") < 200);
	}

	@Test
	public void aPlatformCarriesThePlayerOverThePitACrusherSqueezesAWindPushes() {
		menu("1-10", "1-7");
		play(10);
		phone.tap(400, 240);
		steerTo(460, 10, false);
		// History is reset after steering, so the FADE check below covers only the ride on the
		// platform.
		seen.setLength(0);
		faded = null;
		float min = 1e9f, max = -1e9f, last = 0;
		int turns = 0, dir = 0;
		for (int i = 0; i < 30; i++) {
			String screen = look();
			assertEquals("bouncing where the platform always is, over the pit", 460, x(screen, "PlayerSprite"), 10);
			float p = x(screen, "MovingPlatform");
			int d = (int) Math.signum(p - last);
			// Counts changes of sign in the platform's movement. The i > 1 guard skips the first
			// samples, which compare against last's starting value of 0. For example, x readings
			// of 370, 390, 410 and 400 give signs +, +, + and -, which makes one turn.
			if (i > 1 && d != 0 && d != dir)
				turns++;
			if (d != 0)
				dir = d;
			last = p;
			min = Math.min(min, p);
			max = Math.max(max, p);
			phone.waitSeconds(0.15);
		}
		assertFalse(seen.toString().contains(FADE));
		assertTrue("it moves and turns between the paths: " + min + ".." + max + ", " + turns, min < 380 && max > 450 && turns >= 1);
		// Off just after a bounce, so he lands past the pit; the crusher comes down into a low passage he can't rise out of.
		float was = 1e9f, y;
		// Reads up to 100 times until the player's y is lower than the previous reading while
		// still above 180.
		for (int i = 0; i < 100 && !((y = number(look(), "PlayerSprite\\) at -?\\d+,(-?\\d+)")) < was && y > 180); i++)
			was = y;
		steerTo(760, 12, true);
		await(FADE, 10);
		assertTrue("across the pit\n" + faded, x(faded, "PlayerSprite") > 640);
		// The death must not have gone through the falldeath path.
		assertFalse("a squeeze, no fall", seen.toString().contains("falldeath"));
		toMap();

		// 1-7: the force field (x 352-448) blows right over a pit.
		play(7);
		phone.tap(400, 240);
		String screen = steerTo(270, 10, false);
		long t = System.nanoTime();
		phone.tilt(0.45f);
		while (x(screen, "PlayerSprite") < 440 && System.nanoTime() - t < 3e9)
			screen = look();
		// Reaching x 440 from 270 must take under 1.5 s at a tilt of 0.45; the loop gives up after
		// 3 s.
		assertTrue("the wind carries him far faster than the tilt\n" + screen, (System.nanoTime() - t) / 1e9 < 1.5);
	}

	/** A laser pair charges for 3 s (its bases show the charge), then fires for 1 s, calling back once. */
	@Test
	public void laserCycleAndObjectSoundsByDistance() {
		menu();
		phone.waitSeconds(1);
		GameTextures t = phone.game().gameTextures;
		org.andengine.opengl.d.e vbom = phone.game().o();
		// Two bases at x 416, one at y 288 facing up and one at y 64 facing down, with the beam
		// built between them.
		LaserBase up = new LaserBase(416, 288, t, a.UP, vbom), down = new LaserBase(416, 64, t, a.DOWN, vbom);
		int[] hits = {0};
		LaserBeam beam = new LaserBeam(b -> hits[0]++, vbom, up, down);
		assertEquals(96, beam.A(), 0);
		assertEquals(192, beam.k_(), 0);
		beam.saveState();
		// Indexed by step number at 0.25 s per step, with index 0 unused. The expected charge is 0
		// up to 1 s, 1 from 1.25 to 1.75 s, 2 from 2 to 2.5 s and 3 at 2.75 and 3 s.
		int[] charge = {0, 0, 0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3};
		for (int cycle = 1; cycle <= 2; cycle++) {
			for (int i = 1; i <= 12; i++) {
				beam.update(0.25f);
				assertFalse(beam.isFiring() || beam.isVisible());
				assertEquals("charge after " + i * 0.25f + " s", charge[i], up.getCurrentTileIndex());
				assertEquals(charge[i], down.getCurrentTileIndex());
			}
			// Four steps, 1 s in all, during which the beam is both firing and visible.
			for (int i = 0; i < 4; i++) {
				beam.update(0.25f);
				assertTrue(beam.isFiring() && beam.isVisible());
			}
			// The callback runs once per firing, so the count equals the cycle number.
			assertEquals(cycle, hits[0]);
			beam.update(0.25f);
			assertFalse(beam.isFiring());
		}
		beam.update(2);
		// Restores the state saved before the first cycle; the 3 s of updates after it must still
		// leave the beam not firing.
		beam.restoreState();
		beam.update(2.75f);
		beam.update(0.25f);
		assertFalse("a respawn rewinds the charge", beam.isFiring());

		// Laser and dog sounds play at a volume by distance: full near, none from 800 on; the dog barks every 2.23 s.
		SoundManager s = phone.game().soundManager;
		s.playDeferredSounds();
		phone.show();
		// 900 is beyond the 800 limit, so nothing plays.
		s.updateLaserDistance(900);
		s.playDeferredSounds();
		assertFalse("too far to hear", phone.show().contains("laser1"));
		s.updateLaserDistance(950);
		// Only the latest distance counts: 950 is replaced by 300 before playing.
		s.updateLaserDistance(300);
		s.playDeferredSounds();
		assertTrue(phone.show().contains("sound sfx/laser1.ogg"));
		s.updateDogDistance(300);
		// Two seconds is under the bark interval, so nothing plays yet.
		s.advanceBarkTimer(2);
		s.playDeferredSounds();
		assertFalse("too soon to bark again", phone.show().contains("dog1"));
		s.updateDogDistance(900);
		s.advanceBarkTimer(0.5f);
		s.playDeferredSounds();
		assertFalse("too far to hear", phone.show().contains("dog1"));
		s.updateDogDistance(300);
		// The timer is now well past the interval and the dog is near, so the bark plays.
		s.advanceBarkTimer(2.3f);
		s.playDeferredSounds();
		assertTrue(phone.show().contains("sound sfx/dog1.ogg"));
	}

	/** A closed door blocks like a wall until opened; a respawn closes it and gives the key back. A platform turns at a
	 *  path, aligned to the grid; a dog turns at a wall and where its ground ends. */
	@Test
	public void doorsBlockPlatformsTurnAtPathsDogsTurnAtWallsAndEdges() {
		menu();
		MainActivity game = phone.game();
		GameTextures t = game.gameTextures;
		org.andengine.opengl.d.e vbom = game.o();
		PlayerSprite player = new PlayerSprite(t.getTiledTexture(2), t.getTiledTexture(3), t.getTiledTexture(4), t.getTexture(1), vbom);
		LevelMap level = new LevelMap(game, game.n(), (p, o) -> { }, player, t, vbom, game);
		org.andengine.c.a_2 root = new org.andengine.c.a_2();
		// The level is built into root while holding the engine lock of game.n().
		synchronized (game.n().getEngineLock()) {
			level.load("level3.tmx", root);
		}
		Door door = null;
		KeyObject key = null;
		// Scans layers and then their objects, keeping the last Door and KeyObject found.
		for (org.andengine.c.c_2 layer : root.getChildren())
			for (org.andengine.c.c_2 o : ((org.andengine.c.a_2) layer).getChildren()) {
				door = o instanceof Door ? (Door) o : door;
				key = o instanceof KeyObject ? (KeyObject) o : key;
			}
		// Left of the level-3 door seen at x 356, moving right at 200.
		player.d(300, 250);
		player.setVelocity(200, 0);
		level.resolveCollisions(player);
		assertEquals("the closed door stops him", 0, player.getVelocityX(), 0);
		// Key and door are changed by direct calls here, not by the player touching them.
		key.unlock();
		door.open();
		player.setVelocity(200, 0);
		level.resolveCollisions(player);
		assertEquals("the open door lets him by", 200, player.getVelocityX(), 0);
		// No saveState was taken, so restoring returns both door and key to their starting state.
		level.restoreState();
		assertTrue(!door.isOpen() && door.isVisible() && !key.isOpen() && key.isVisible());

		ObjectGrid grid = new ObjectGrid(20);
		// With 32 px cells, cell (10, 2) lies at (320, 64).
		grid.set(10, 2, new PathObject(320, 64, a.UP, vbom));
		MovingPlatform platform = new MovingPlatform(100, 70, a.RIGHT, 80, 160, 32, t, grid, vbom);
		// The platform was created at y 70 and is expected at y 64.
		assertEquals("aligned across its way", 64, platform.A(), 0);
		platform.saveState();
		for (int i = 0; i < 2; i++)
			platform.move(0.3f);
		assertEquals(80, platform.getVelocity().x, 0);
		platform.move(0.3f);
		assertEquals("its front reached the path: up", -80, platform.getVelocity().y, 0);
		assertEquals(0, platform.getVelocity().x, 0);
		assertEquals("aligned across its new way", 160, platform.z(), 0);
		platform.restoreState();
		// Restoring returns the platform to x 100, moving right.
		assertEquals(100, platform.z(), 0);
		assertEquals(80, platform.getVelocity().x, 0);

		// level3.tmx: a ledge at row 8, columns 14-16 (x 448-544); floor row 10, wall column 20 (x 640).
		Dog onLedge = new Dog(448, 224, t, vbom), onFloor = new Dog(544, 288, t, vbom);
		float min = 1e9f, max = -1e9f;
		// Forty updates of 0.1 s give 4 s, or 320 px of walking, enough for several turns within
		// the 96 px ledge and the 96 px floor span.
		for (int i = 0; i < 40; i++) {
			onLedge.update(level, 0.1f);
			onFloor.update(level, 0.1f);
			min = Math.min(min, onFloor.z());
			max = Math.max(max, onLedge.z());
			assertTrue("stays on its ledge: " + onLedge.z(), onLedge.z() >= 448 && onLedge.z() + 64 <= 544);
			assertTrue("stays between the block and the wall: " + onFloor.z(), onFloor.z() >= 544 && onFloor.z() + 64 <= 640);
		}
		// Each dog must have moved away from its start, showing that both walk and turn.
		assertTrue("both walk both ways", max > 470 && min < 560);
	}
}
