/*
 * Robolectric tests drive the game through a Phone host, tapping at screen points and asserting on
 * text dumps of the screen. Each test starts the app and taps past the title to the main menu. The
 * options test turns both checkboxes off and closes the panel with back. It then checks that the
 * credits swish is silent, restarts, and sees both settings kept and the menu music heard again
 * once music is turned back on. The credits test compares the panel's texts with the string
 * resources, and quit after each test closes the phone.
 */
package net.misavio.games.maildeliveryboy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import net.misavio.host.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 4 and 5: the options (toggled, closed, kept and applied after a restart) and the credits. */
@RunWith(RobolectricTestRunner.class)
public class OptionsCreditsTest {
	/**
	 * The checkbox sprites' dump lines without the tile index; the assertions read tile 1 as
	 * checked and tile 0 as unchecked.
	 */
	private static final String SFX = "TiledSprite at 410,182 size 60x60 image gfx/checkbox.png tile ";
	private static final String MUSIC = "TiledSprite at 410,312 size 60x60 image gfx/checkbox.png tile ";
	private static final String MENU = "states: MainMenuScene\n";

	private final Phone phone = new Phone(System.out);

	@After
	public void close() {
		phone.quit();
	}

	/**
	 * Starts the app, taps the title after a short wait, and returns the first screen holding the
	 * menu's levels button, waiting at most 10 seconds.
	 */
	private String menu() {
		phone.start().waitSeconds(0.3);
		phone.tap(400, 240);
		return phone.waitFor("gfx/button_levels.png", 10);
	}

	@Test
	public void optionsAreToggledClosedKeptAndApplied() {
		menu();
		phone.tap(723, 412);
		String screen = phone.waitFor("Sprite at 100,40 size 600x400 image gfx/panel.png", 5);
		assertTrue(screen, screen.contains(SFX + "1") && screen.contains(MUSIC + "1"));
		assertTrue(screen, screen.contains("sound sfx/swish1.ogg"));
		phone.show();
		// Each tap inside a checkbox flips its tile; waiting for the new tile before the next tap
		// keeps the two changes from overlapping.
		phone.tap(440, 212);
		phone.waitFor(SFX + "0", 3);
		phone.tap(440, 342);
		screen = phone.waitFor(MUSIC + "0", 3);
		assertTrue(screen, screen.contains(SFX + "0") && screen.contains(MUSIC + "0"));
		phone.key(KeyEvent.KEYCODE_BACK);
		// Right after back the options state is still stacked over the menu, because the panel
		// slides out before the menu state stands alone.
		assertTrue("the panel slides out first", phone.show().contains("states: OptionsScene < MainMenuScene"));
		screen = phone.waitFor(MENU, 5);
		assertFalse(screen, screen.contains("gfx/panel.png"));
		phone.tap(74, 412);
		screen = phone.waitFor("Sprite at 100,40 size 600x400 image gfx/panel.png", 5);
		// The credits panel plays its swish only while sound effects are on, so with them off no
		// sound line may appear in the dump.
		assertFalse("no swish with sound effects off: " + screen, screen.contains("sound "));

		// The restart keeps the stored options, so music and sound effects must both start muted.
		phone.restart().waitSeconds(0.3);
		phone.tap(400, 240);
		screen = phone.waitFor("gfx/button_levels.png", 10);
		assertFalse("music muted at start: " + screen, screen.contains("music "));
		phone.tap(723, 412);
		screen = phone.waitFor("Sprite at 100,40 size 600x400 image gfx/panel.png", 5);
		assertTrue(screen, screen.contains(SFX + "0") && screen.contains(MUSIC + "0"));
		assertFalse("sound effects muted at start: " + screen, screen.contains("sound "));
		phone.tap(440, 342);
		screen = phone.waitFor(MUSIC + "1", 3);
		assertTrue("the muted menu music is heard again: " + screen, screen.contains("music mfx/track1.ogg"));
	}

	@Test
	public void creditsShowTheTeamAndSlideOut() {
		menu();
		phone.show();
		phone.tap(74, 412);
		String screen = phone.waitFor("Sprite at 100,40 size 600x400 image gfx/panel.png", 5);
		android.content.res.Resources res = phone.game().getResources();
		// The expected texts are every developer name, the app name, the version, the company and
		// the musician with " (Music)" added; each must appear as a quoted text line.
		java.util.List<String> texts = new java.util.ArrayList<>(java.util.Arrays.asList(res.getStringArray(R.array.developers)));
		java.util.Collections.addAll(texts, res.getString(R.string.app_name), "Version: 1.0" /* the manifest's */,
				res.getString(R.string.company), res.getString(R.string.musician) + " (Music)");
		for (String text : texts)
			assertTrue(text + " in " + screen, screen.contains("text \"" + text + "\""));
		assertTrue(screen, screen.contains("sound sfx/swish1.ogg"));
		phone.key(KeyEvent.KEYCODE_BACK);
		screen = phone.show();
		assertTrue(screen, screen.contains("states: CreditsScene < MainMenuScene") && screen.contains("sound sfx/swish2.ogg"));
		screen = phone.waitFor(MENU, 5);
		assertFalse(screen, screen.contains("gfx/panel.png"));
	}
}
