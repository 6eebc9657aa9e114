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
		phone.tap(681, 234);
		phone.waitFor("World 1", 10);
		phone.waitSeconds(1);
		phone.tap(139, 119);
		phone.waitFor("button_play.png", 5);
		phone.waitSeconds(1);
		Object st = top();
		java.lang.reflect.Field f = st.getClass().getDeclaredField("retryButton");
		f.setAccessible(true);
		org.andengine.c.e.c b = (org.andengine.c.e.c) f.get(st);
		System.out.println("HC1 contains " + b.c(591, 335) + " " + st.getClass());
		org.andengine.c.d.e sc = phone.game().scene;
		System.out.println("HC1 child " + sc.getChildScene());
		java.lang.reflect.Method t = Phone.class.getDeclaredMethod("touch", long.class, int.class, float.class, float.class);
		t.setAccessible(true);
		java.lang.reflect.Field pf = b.getClass().getDeclaredField("pressed");
		pf.setAccessible(true);
		t.invoke(phone, android.os.SystemClock.uptimeMillis(), 0, 591f, 335f);
		phone.waitSeconds(0.2);
		System.out.println("HC1 pressed " + pf.get(b));
		t.invoke(phone, android.os.SystemClock.uptimeMillis(), 1, 591f, 335f);
		phone.waitSeconds(0.05);
		System.out.println("HC1 pressed " + pf.get(b));
		phone.waitSeconds(2);
		System.out.println("=====\n" + phone.show());
	}

	private Object top() throws Exception {
		java.lang.reflect.Field f = net.misavio.games.maildeliveryboy.level.GameStateStack.class.getDeclaredField("stack");
		f.setAccessible(true);
		java.util.List<?> l = (java.util.List<?>) f.get(phone.game().sceneManager);
		return l.get(l.size() - 1);
	}
}
