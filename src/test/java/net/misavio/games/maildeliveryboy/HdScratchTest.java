package net.misavio.games.maildeliveryboy;

import net.misavio.host.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HdScratchTest {
	private final Phone phone = new Phone(System.out);

	@After
	public void close() { phone.quit(); }

	private String play(double idle) {
		phone.tap(139, 119);
		phone.waitFor("button_play.png", 5);
		phone.waitSeconds(1);
		phone.tap(541, 335);
		for (int i = 0; i < 12 && !phone.show().contains("Touch to start"); i++) { phone.tap(400, 240); phone.waitSeconds(1.2); }
		phone.waitFor("Touch to start", 10);
		phone.tilt(0);
		phone.tap(400, 240).waitSeconds(idle);
		phone.tilt(5);
		phone.waitFor("LevelCompleteScene2", 20);
		phone.tilt(0);
		return phone.waitFor("button_next.png\n", 10);
	}

	@Test
	public void scratch() throws Exception {
		phone.start().waitSeconds(0.3);
		phone.tap(400, 240);
		phone.waitFor("gfx/button_levels.png", 10);
		phone.tap(681, 234);
		phone.waitFor("camera: centre 450,240", 15);
		System.out.println("HD1\n" + play(8));
		phone.key(android.view.KeyEvent.KEYCODE_BACK);
		System.out.println("HD2\n" + phone.waitFor("states: WorldMapState < MainMenuScene\n", 10));
		phone.waitSeconds(1);
		System.out.println("HD3\n" + play(3));
		phone.key(android.view.KeyEvent.KEYCODE_BACK);
		phone.waitFor("states: WorldMapState < MainMenuScene\n", 10);
		phone.waitSeconds(1);
		System.out.println("HD4\n" + play(0.1));
		phone.key(android.view.KeyEvent.KEYCODE_BACK);
		phone.waitFor("states: WorldMapState < MainMenuScene\n", 10);
		phone.waitSeconds(1);
		System.out.println("HD5\n" + play(2));
	}
}
