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

	private static float playerX(String screen) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("PlayerSprite\\) at (-?\\d+),").matcher(screen);
		return m.find() ? Float.parseFloat(m.group(1)) : Float.NaN;
	}

	private void moveTo(float x, double maxSeconds) {
		long end = System.nanoTime() + (long) (maxSeconds * 1e9);
		float at;
		while (Math.abs((at = playerX(phone.show())) - x) > 5 && System.nanoTime() < end) {
			phone.tilt((at < x ? 1 : -1) * (Math.abs(at - x) > 40 ? 1 : 0.45f));
			phone.waitSeconds(0.05);
			dbg(at);
		}
		phone.tilt(0);
	}

	private void dbg(float at) {
		try {
			Object st = ((java.util.List<?>) field(phone.game().sceneManager, "stack")).get(((java.util.List<?>) field(phone.game().sceneManager, "stack")).size() - 1);
			Object pl = field(st, "player");
			System.out.println("DBG x=" + at + " rot=" + field(pl, "rotation") + " vx=" + field(pl, "velocityX") + " vy=" + field(pl, "velocityY"));
		} catch (Exception e) {
			System.out.println("DBG " + e);
		}
	}

	private static Object field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			}
		throw new NoSuchFieldException(name);
	}

	@Test
	public void explore() {
		String s = play(System.getProperty("lvl", "1-3"), Integer.getInteger("num", 3));
		System.out.println("=====\n" + s);
		phone.tap(400, 240);
		double every = Double.parseDouble(System.getProperty("every", "1"));
		for (String step : System.getProperty("script", "4:6").split(",")) {
			String[] p = step.split(":");
			if (p[0].equals("back")) {
				phone.key(android.view.KeyEvent.KEYCODE_BACK);
				phone.waitSeconds(1.5);
				System.out.println("===== back\n" + phone.show());
				continue;
			}
			if (p[0].equals("tap")) {
				phone.tap(Float.parseFloat(p[1]), Float.parseFloat(p[2]));
				phone.waitSeconds(1.5);
				System.out.println("===== tap\n" + phone.show());
				continue;
			}
			if (p[0].equals("goto")) {
				moveTo(Float.parseFloat(p[1]), Double.parseDouble(p[2]));
				System.out.println("===== at\n" + phone.show());
				continue;
			}
			phone.tilt(Float.parseFloat(p[0]));
			double t = Double.parseDouble(p[1]);
			for (double d = 0; d < t - 1e-6; d += every) {
				phone.waitSeconds(Math.min(every, t - d));
				System.out.println("===== tilt " + p[0] + "\n" + phone.show());
				synchronized (phone.game().n().getEngineLock()) {
					for (org.andengine.c.c_2 c : phone.game().scene.getChildren())
						if (c instanceof MessageButton)
							for (org.andengine.c.c_2 tx : ((org.andengine.c.a_2) c).getChildren())
								System.out.println("MSG " + ((org.andengine.c.g.b_2) tx).k() + " visible " + ((org.andengine.c.a_2) tx).isVisible());
				}
			}
		}
		for (org.robolectric.shadows.ShadowLog.LogItem it : org.robolectric.shadows.ShadowLog.getLogs())
			if (!it.tag.startsWith("AndEngineAudio") && !it.tag.contains("SQL") && !it.tag.contains("ormlite") && !it.tag.contains("Table")) System.out.println("LOG " + it.tag + ": " + it.msg + (it.throwable != null ? " " + it.throwable : ""));
	}
}
