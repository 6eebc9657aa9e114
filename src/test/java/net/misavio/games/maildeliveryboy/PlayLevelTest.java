package net.misavio.games.maildeliveryboy;

import net.misavio.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {
	private final Phone phone = new Phone(System.out);

	@Test
	public void explore() throws Exception {
		phone.start().waitSeconds(0.3);
		phone.tap(400, 240);
		phone.waitFor("gfx/button_levels.png", 10);
		System.out.println("HC1 rot " + phone.game().getWindowManager().getDefaultDisplay().getRotation()
			+ " " + phone.game().getResources().getConfiguration().orientation);
	}
}
