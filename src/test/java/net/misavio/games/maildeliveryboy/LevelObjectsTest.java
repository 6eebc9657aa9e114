package net.misavio.games.maildeliveryboy;

import static org.junit.Assert.assertTrue;

import net.misavio.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelObjectsTest {
	private final Phone phone = new Phone(System.out);

	private String play(String id, int n) {
		phone.start().waitSeconds(0.3);
		phone.tap(400, 240);
		phone.waitFor("gfx/button_levels.png", 10);
		LevelData d = new LevelData();
		d.levelID = id;
		d.unlocked = true;
		phone.game().getDatabaseHelper().getLevelDataDao().createOrUpdate(d);
		phone.tap(681, 234);
		phone.waitFor("World 1", 10);
		phone.waitSeconds(1);
		phone.tap(139 + 155.3f * ((n - 1) % 5), 119 + 135.5f * ((n - 1) / 5));
		String panel = phone.waitFor("button_play.png", 5);
		phone.waitSeconds(0.5);
		phone.tap(591 - cameraLeft(panel), 335);
		return phone.waitFor("states: LevelPlayingState", 15);
	}

	private static float cameraLeft(String screen) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("camera: centre (-?\\d+),").matcher(screen);
		return m.find() ? Float.parseFloat(m.group(1)) - 400 : 0;
	}

	private void probe() throws Exception {
		org.andengine.c.d.e sc = phone.game().scene;
		org.andengine.c.d.e child = sc.getChildScene();
		java.lang.reflect.Field f = org.andengine.c.d.e.class.getDeclaredField("touchAreas");
		f.setAccessible(true);
		for (Object o : (java.util.List<?>) f.get(child)) System.out.println("HC2 area " + o + " " + ((org.andengine.c.d.d) o).c(591, 335));
		System.out.println("HC2 hud " + phone.game().camera.p() + " " + phone.game().n().f().p());
		org.andengine.c.d.e hud = phone.game().n().f().p();
		for (Object o : (java.util.List<?>) f.get(hud)) System.out.println("HC2 hudarea " + o + " " + ((org.andengine.c.d.d) o).c(591, 335));
		java.lang.reflect.Field l = org.andengine.c.d.e.class.getDeclaredField("onSceneTouchListener");
		l.setAccessible(true);
		System.out.println("HC2 hudlistener " + l.get(hud) + " scene listener " + l.get(sc) + " child listener " + l.get(child));
	}

	private void probe2() throws Exception {
		org.andengine.c.d.e child = phone.game().scene.getChildScene();
		java.lang.reflect.Field f = org.andengine.c.d.e.class.getDeclaredField("touchAreas");
		f.setAccessible(true);
		Object b = ((java.util.List<?>) f.get(child)).get(1);
		java.lang.reflect.Field pf = b.getClass().getDeclaredField("pressed");
		pf.setAccessible(true);
		System.out.println("HC2 pressed after tap " + pf.get(b));
		synchronized (phone.game().n().getEngineLock()) {
			child.onSceneTouchEvent(new org.andengine.input.a.a_2(0, 591, 335));
		}
		System.out.println("HC2 pressed after down " + pf.get(b));
		phone.waitSeconds(0.2);
		synchronized (phone.game().n().getEngineLock()) {
			child.onSceneTouchEvent(new org.andengine.input.a.a_2(1, 591, 335));
		}
		System.out.println("HC2 pressed after up " + pf.get(b));
		phone.waitSeconds(0.5);
		System.out.println("HC2 " + phone.show().split("\n")[1]);
	}

	@Test
	public void explore() {
		String s = play(System.getProperty("lvl", "1-3"), Integer.getInteger("num", 3));
		System.out.println("=====\n" + s);
		phone.waitSeconds(1);
		System.out.println("=====\n" + phone.show());
		phone.tap(400, 240);
		phone.tilt(Float.parseFloat(System.getProperty("tilt", "0")));
		for (int i = 0; i < Integer.getInteger("shows", 3); i++) {
			phone.waitSeconds(Double.parseDouble(System.getProperty("every", "2")));
			System.out.println("=====\n" + phone.show());
		}
		for (org.robolectric.shadows.ShadowLog.LogItem it : org.robolectric.shadows.ShadowLog.getLogs())
			if (!it.tag.startsWith("AndEngineAudio")) System.out.println("LOG " + it.tag + ": " + it.msg + (it.throwable != null ? " " + it.throwable : ""));
	}
}
