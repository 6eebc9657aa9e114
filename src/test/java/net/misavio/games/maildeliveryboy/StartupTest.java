/*
 * Drives the app through Phone and checks show()'s text for the splash fade, the menu's buttons
 * and music, and what Quit, Back, Help and Extras do. Each test starts its own app, and close()
 * quits it afterwards.
 */
package net.misavio.games.maildeliveryboy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.misavio.host.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1-3: the splash, the main menu with its music, and the menu's Quit, Help, Extras and Back. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	private final Phone phone = new Phone(System.out);

	@After
	public void close() {
		phone.quit();
	}

	/**
	 * Starts the app, skips the splash with a tap in the middle of the screen, then waits up to 10
	 * seconds for the levels button.
	 */
	private String menu() {
		phone.start().waitSeconds(0.3);
		phone.tap(400, 240);
		return phone.waitFor("gfx/button_levels.png", 10);
	}

	@Test
	public void splashFadesIntoTheMainMenuWithItsMusic() {
		phone.start().waitSeconds(0.5);
		String splash = phone.show();
		assertTrue(splash, splash.contains("activity: SplashActivity") && splash.contains("gfx/splash.png alpha 0."));
		// A name followed straight by a newline has no alpha suffix. show() leaves that suffix out
		// only at alpha 1, so this is the frame where the splash is fully opaque.
		splash = phone.waitFor("gfx/splash.png\n", 3);
		assertTrue("the splash holds\n" + splash, splash.contains("gfx/splash.png\n"));
		splash = phone.waitFor("gfx/splash.png alpha", 4);
		assertTrue("then fades out\n" + splash, splash.contains("gfx/splash.png alpha 0."));
		// waitFor rewinds show()'s audio counter on each poll, so the screen it returns lists all
		// music played since the wait began.
		String screen = phone.waitFor("music mfx/track1.ogg", 15);
		assertTrue(screen, screen.contains("text \"MailDeliveryBoy\""));
		for (String button : new String[] {"levels", "options", "quit", "help", "credits", "extras"})
			assertTrue(button, screen.contains("gfx/button_" + button + ".png"));
		assertTrue(screen, screen.contains("music mfx/track1.ogg"));
	}

	@Test
	public void touchSkipsTheSplash() {
		phone.start().waitSeconds(0.3);
		phone.tap(400, 240).waitSeconds(1.5);
		assertTrue(phone.show().contains("activity: MainActivity"));
	}

	@Test
	public void quitAndBackEndTheApp() {
		menu();
		phone.tap(74, 67).waitSeconds(1);
		assertFalse("Quit ends the app", phone.alive());
		menu();
		phone.key(android.view.KeyEvent.KEYCODE_BACK).waitSeconds(1);
		assertFalse("Back on the menu ends the app", phone.alive());
	}

	@Test
	public void helpShowsTheTutorialAndExtrasSaysWhatIsComing() {
		menu();
		phone.tap(74, 182);
		String screen = phone.waitFor("states: TutorialState < MainMenuScene", 5);
		assertTrue(screen, screen.contains("states: TutorialState < MainMenuScene"));
		phone.key(android.view.KeyEvent.KEYCODE_BACK);
		phone.waitFor("gfx/button_levels.png", 5);
		// waitFor put the toast counter back, so this call moves it past the older toasts and the
		// next show() ends with the Extras toast alone.
		phone.show();
		phone.tap(74, 297).waitSeconds(0.5);
		assertTrue(phone.show().endsWith("toast: Coming soon\n"));
	}
}
