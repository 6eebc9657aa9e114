package net.misavio.games.maildeliveryboy;

import net.misavio.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HdScratchTest {
	private final Phone phone = new Phone(System.out);

	private void tiltRight() {
		android.hardware.SensorManager m = (android.hardware.SensorManager) phone.game().getSystemService(android.app.Activity.SENSOR_SERVICE);
		org.robolectric.Shadows.shadowOf(m).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
				.setSensor(m.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {0f, -5f, 9.8f}).setTimestamp(System.nanoTime()).build());
	}

	@Test
	public void scratch() throws Exception {
		phone.start().waitSeconds(0.3);
		phone.tap(400, 240);
		phone.waitFor("gfx/button_levels.png", 10);
		phone.tap(681, 234);
		phone.waitFor("World 1", 10);
		phone.waitSeconds(1);
		phone.tap(139, 119);
		phone.waitFor("button_play.png", 5);
		phone.waitSeconds(1);
		phone.tap(541, 335);
		for (int i = 0; i < 12 && !phone.show().contains("Touch to start"); i++) { phone.tap(400, 240); phone.waitSeconds(1.2); }
		phone.waitFor("Touch to start", 10);
		phone.tap(400, 240);
		android.hardware.SensorManager m = (android.hardware.SensorManager) phone.game().getSystemService(android.app.Activity.SENSOR_SERVICE);
		for (int i = 0; i < 5; i++) {
		org.robolectric.Shadows.shadowOf(m).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
				.setSensor(m.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {0f, -5f, 9.8f}).setTimestamp(System.nanoTime()).build());
		phone.waitSeconds(0.2);
		}
		System.out.println("HD rot display " + phone.game().getWindowManager().getDefaultDisplay().getRotation());
		java.lang.reflect.Field f = net.misavio.games.maildeliveryboy.level.LevelPlayingState.class.getDeclaredField("player");
		f.setAccessible(true);
		Object st = phone.game().sceneManager.getCurrent();
		System.out.println("HD current " + st);
		if (st instanceof net.misavio.games.maildeliveryboy.level.LevelPlayingState)
			System.out.println("HD player rotation " + ((PlayerSprite) f.get(st)).getRotation());
		phone.waitFor("LevelComplete", 20);
		phone.waitSeconds(4);
		System.out.println("HD1\n" + phone.show());
		phone.waitSeconds(4);
		phone.tap(185, 337).waitSeconds(2);
		System.out.println("HD2 intents " + phone.intents() + "\n" + phone.show());
		phone.tap(505, 340).waitSeconds(3);
		System.out.println("HD3\n" + phone.show());
		phone.tap(400, 240);
		tiltRight();
		phone.waitFor("LevelComplete", 20);
		phone.waitSeconds(4);
		phone.tap(670, 310).waitSeconds(1);
		System.out.println("HD4\n" + phone.waitFor("Touch to start", 10));
		phone.waitSeconds(0.5);
		phone.key(android.view.KeyEvent.KEYCODE_BACK).waitSeconds(2);
		System.out.println("HD5\n" + phone.show());
	}
}
