package net.misavio.host;

// Stand-in for the phone and the Android system around the app: under Robolectric it starts the
// manifest's launcher activity, starts the activities the app asks for, destroys the ones that
// finish, prints any other intent, and feeds Android's own input (MotionEvent, SensorEvent,
// KeyEvent, the lifecycle) to the app. It holds no game logic; show() reads what the screen holds.

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.misavio.games.maildeliveryboy.MainActivity;
import net.misavio.games.maildeliveryboy.SplashActivity;
import net.misavio.games.maildeliveryboy.level.GameStateStack;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.SensorEventBuilder;

public final class Phone {
	private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
	private final List<String> intents = new ArrayList<>();
	private final PrintStream out;
	private float tiltX;
	private boolean tilted;
	private int audioSeen;
	private int toastsSeen;

	public Phone(PrintStream out) {
		this.out = out;
	}

	/** Opens the app from the launcher. */
	public Phone start() {
		open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		return this;
	}

	private <T extends Activity> void open(Class<T> type, Intent intent) {
		intent.setClassName(RuntimeEnvironment.getApplication(), type.getName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
		SensorManager manager = (SensorManager) controller.get().getSystemService(Activity.SENSOR_SERVICE);
		if (manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null)
			shadowOf(manager).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		if (!running.isEmpty() && !top().isFinishing())
			running.get(running.size() - 1).pause();
		controller.start().postCreate(null).resume().visible().topActivityResumed(true);
		running.add(controller);
	}

	public Activity top() {
		return running.isEmpty() ? null : running.get(running.size() - 1).get();
	}

	public MainActivity game() {
		for (ActivityController<? extends Activity> c : running)
			if (c.get() instanceof MainActivity)
				return (MainActivity) c.get();
		return null;
	}

	public boolean alive() {
		return !running.isEmpty();
	}

	/** Lets time pass while the app runs: its engine thread, main looper and background tasks. */
	public Phone waitSeconds(double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		long lastTilt = 0;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			system();
			// A held tilt is sent again every 100 ms of real time, and only while time is being
			// waited out, whatever rate the app asked for. Android's sensor instead reports at
			// about the requested rate.
			if (tilted && System.nanoTime() - lastTilt > 100_000_000L) {
				sendTilt();
				lastTilt = System.nanoTime();
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return this;
			}
		} while (System.nanoTime() < end && alive());
		shadowOf(Looper.getMainLooper()).idle();
		system();
		return this;
	}

	/** Waits until what the screen holds contains the text, at most the given seconds; returns it. */
	public String waitFor(String text, double maxSeconds) {
		long end = System.nanoTime() + (long) (maxSeconds * 1e9);
		int seen = audioSeen, toasts = toastsSeen;
		String screen = alive() ? show() : "";
		while (!screen.contains(text) && System.nanoTime() < end && alive()) {
			audioSeen = seen;
			toastsSeen = toasts;
			waitSeconds(0.1);
			screen = alive() ? show() : "";
		}
		audioSeen = seen;
		toastsSeen = toasts;
		return screen;
	}

	// The system's part: start what the app asks for, end what finishes.
	private void system() {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			String cls = next.getComponent() == null ? null : next.getComponent().getClassName();
			// Only activities under net.misavio. are opened. Any other intent, such as a share
			// chooser, is just recorded and printed, where Android would start the activity that
			// handles it.
			if (cls != null && cls.startsWith("net.misavio.")) {
				try {
					open(Class.forName(cls).asSubclass(Activity.class), next);
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			} else {
				String line = describe(next);
				intents.add(line);
				out.println("intent: " + line);
			}
		}
		for (int i = running.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = running.get(i);
			if (c.get().isFinishing()) {
				running.remove(i);
				c.pause().stop().destroy();
				// The activity below was never stopped, so here it only gets resume, without the
				// restart and start calls Android would make first.
				if (!running.isEmpty() && i == running.size())
					running.get(running.size() - 1).resume().topActivityResumed(true);
			}
		}
	}

	private static String describe(Intent intent) {
		Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		String text = String.valueOf((inner != null ? inner : intent).getStringExtra(Intent.EXTRA_TEXT));
		return intent.getAction() + (inner != null ? " > " + inner.getAction() : "") + " text=\"" + text + "\"";
	}

	public List<String> intents() {
		return intents;
	}

	public Phone tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		touch(t, MotionEvent.ACTION_DOWN, x, y);
		waitSeconds(0.1);
		touch(t, MotionEvent.ACTION_UP, x, y);
		return waitSeconds(0.1);
	}

	public Phone drag(float x1, float y1, float x2, float y2) {
		long t = SystemClock.uptimeMillis();
		touch(t, MotionEvent.ACTION_DOWN, x1, y1);
		waitSeconds(0.05);
		for (int i = 1; i <= 8; i++) {
			touch(t, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
			waitSeconds(0.03);
		}
		touch(t, MotionEvent.ACTION_UP, x2, y2);
		return waitSeconds(0.1);
	}

	private void touch(long downTime, int action, float x, float y) {
		if (!alive())
			return;
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		top().dispatchTouchEvent(event);
		event.recycle();
	}

	public Phone tilt(float x) {
		tiltX = x;
		tilted = true;
		sendTilt();
		return waitSeconds(0.05);
	}

	private void sendTilt() {
		if (!alive())
			return;
		SensorManager manager = (SensorManager) top().getSystemService(Activity.SENSOR_SERVICE);
		// The reading is along the screen's x axis: turned into the device's axes by the display rotation.
		int rotation = top().getWindowManager().getDefaultDisplay().getRotation();
		float[] values = rotation == 1 ? new float[] {0f, -tiltX, 9.8f} : rotation == 2 ? new float[] {-tiltX, 0f, 9.8f}
				: rotation == 3 ? new float[] {0f, tiltX, 9.8f} : new float[] {tiltX, 0f, 9.8f};
		SensorEvent event = SensorEventBuilder.newBuilder()
				.setSensor(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(values)
				.setTimestamp(System.nanoTime()).build();
		shadowOf(manager).sendSensorEventToListeners(event);
	}

	public Phone key(int keyCode) {
		if (alive()) {
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		}
		return waitSeconds(0.1);
	}

	/** Turns the phone's network on or off, as Android reports it to the app; a restart keeps it. */
	public Phone network(boolean on) {
		android.net.ConnectivityManager manager = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
				android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
		return this;
	}

	/** Closes the app (pause, stop, destroy) and opens it again, keeping its files. */
	public Phone restart() {
		for (int i = running.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = running.remove(i);
			if (!c.get().isFinishing())
				c.get().finish();
			c.pause().stop().destroy();
		}
		waitSeconds(0.2);
		return start();
	}

	public Phone quit() {
		for (int i = running.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = running.remove(i);
			c.get().finish();
			c.pause().stop().destroy();
		}
		return this;
	}

	/** What the screen holds now. */
	public String show() {
		StringBuilder s = new StringBuilder();
		Activity top = top();
		if (top == null)
			return "no activity\n";
		s.append("activity: ").append(top.getClass().getSimpleName()).append('\n');
		org.andengine.b.a_2 engine = ((org.andengine.ui.activity.BaseGameActivity) top).n();
		synchronized (engine.getEngineLock()) {
			if (top instanceof MainActivity)
				s.append("states: ").append(states(((MainActivity) top).sceneManager)).append('\n');
			org.andengine.c.d.e scene = engine.d();
			org.andengine.b.a.b camera = engine.f();
			s.append(String.format(Locale.US, "camera: centre %.0f,%.0f size %.0fx%.0f%n", camera.n(), camera.o(), camera.j(), camera.k()));
			int depth = 0;
			while (scene != null) {
				s.append(depth == 0 ? "scene:" : "child scene:");
				if (scene.getBackground() != null)
					s.append(" background ").append(scene.getBackground().getClass().getSimpleName());
				s.append('\n');
				for (Object layer : field(scene.getBackground(), "layers", new ArrayList<>()))
					s.append("  layer ").append(describe(field(layer, "sprite", (org.andengine.c.a_2) null))).append('\n');
				entities(s, scene, 1);
				scene = scene.getChildScene();
				depth++;
			}
			if (camera.p() != null && camera.p().isVisible()) {
				s.append("hud:\n");
				entities(s, camera.p(), 1);
			}
		}
		View banner = find(top.getWindow().getDecorView(), com.google.ads.AdView.class);
		if (banner != null)
			s.append("banner: ").append(banner.getVisibility() == View.VISIBLE ? "visible" : "hidden").append('\n');
		List<ShadowLog.LogItem> audio = ShadowLog.getLogsForTag("AndEngineAudio");
		StringBuilder played = new StringBuilder();
		for (int i = audioSeen; i < audio.size(); i++)
			played.append(' ').append(audio.get(i).msg);
		audioSeen = audio.size();
		s.append("audio:").append(played).append('\n');
		List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++)
			s.append("toast: ").append(field(Shadow.extract(toasts.get(toastsSeen)), "text", "")).append('\n');
		return s.toString();
	}

	/** An object's field by name (the obfuscated engine and the shadows keep these private), or the fallback. */
	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name, T fallback) {
		for (Class<?> c = owner == null ? null : owner.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (ReflectiveOperationException e) {
				// try the superclass
			}
		return fallback;
	}

	private static String states(GameStateStack stack) {
		List<?> list = new ArrayList<>(field(stack, "stack", new ArrayList<>()));
		StringBuilder s = new StringBuilder();
		for (int i = list.size() - 1; i >= 0; i--)
			s.append(i == list.size() - 1 ? "" : " < ").append(list.get(i).getClass().getSimpleName());
		return s.toString();
	}

	private static void entities(StringBuilder s, org.andengine.c.a_2 parent, int depth) {
		for (org.andengine.c.c_2 child : parent.getChildren()) {
			if (!(child instanceof org.andengine.c.a_2))
				continue;
			org.andengine.c.a_2 e = (org.andengine.c.a_2) child;
			if (!e.isVisible())
				continue;
			s.append("  ".repeat(depth)).append(describe(e)).append('\n');
			entities(s, e, depth + 1);
		}
	}

	private static String describe(org.andengine.c.a_2 e) {
		StringBuilder s = new StringBuilder();
		s.append(kind(e));
		if (!e.getClass().getName().startsWith("org.andengine"))
			s.append('(').append(e.getClass().getSimpleName()).append(')');
		float[] at = e.convertLocalToSceneCoordinates(0, 0);
		s.append(String.format(Locale.US, " at %.0f,%.0f", at[0], at[1]));
		if (e instanceof org.andengine.c.e.c)
			s.append(String.format(Locale.US, " size %.0fx%.0f", ((org.andengine.c.e.c) e).j_(), ((org.andengine.c.e.c) e).k_()));
		if (e instanceof org.andengine.c.g.b_2)
			s.append(" text \"").append(((org.andengine.c.g.b_2) e).k()).append('"');
		if (e instanceof org.andengine.c.f.f)
			s.append(" image ").append(((org.andengine.c.f.f) e).getTiledTextureRegion().getAssetName())
					.append(" tile ").append(((org.andengine.c.f.f) e).getCurrentTileIndex());
		else if (e instanceof org.andengine.c.f.e)
			s.append(" image ").append(((org.andengine.c.f.e) e).getTextureRegion().getAssetName());
		float[] colour = e.getColor();
		if (colour[0] != 1 || colour[1] != 1 || colour[2] != 1)
			s.append(String.format(Locale.US, " colour %.2f,%.2f,%.2f", colour[0], colour[1], colour[2]));
		if (colour[3] != 1)
			s.append(String.format(Locale.US, " alpha %.2f", colour[3]));
		return s.toString();
	}

	private static String kind(org.andengine.c.a_2 e) {
		if (e instanceof org.andengine.c.g.b_2) return "Text";
		if (e instanceof org.andengine.c.f.a_2) return "AnimatedSprite";
		if (e instanceof org.andengine.c.f.f) return "TiledSprite";
		if (e instanceof org.andengine.c.f.e) return "Sprite";
		if (e instanceof org.andengine.c.c.b) return "Rectangle";
		if (e instanceof org.andengine.d.a.a_2) return "TMXLayer";
		if (e instanceof org.andengine.c.d.e) return "Scene";
		return "Entity";
	}

	private static View find(View view, Class<?> type) {
		if (type.isInstance(view))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Reads commands from standard input until quit, or until no activity is left. */
	public void run(java.io.InputStream in) throws java.io.IOException {
		start().waitSeconds(0.5);
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		String line;
		boolean any = false;
		while (alive() && (line = reader.readLine()) != null) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#"))
				continue;
			any = true;
			out.println("> " + line.trim());
			switch (w[0]) {
			case "tap": tap(f(w, 1), f(w, 2)); break;
			case "drag": drag(f(w, 1), f(w, 2), f(w, 3), f(w, 4)); break;
			case "tilt": tilt(f(w, 1)); break;
			case "back": key(KeyEvent.KEYCODE_BACK); break;
			case "menu": key(KeyEvent.KEYCODE_MENU); break;
			case "wait": waitSeconds(f(w, 1)); break;
			case "show": out.print(show()); break;
			case "restart": restart().waitSeconds(0.5); break;
			case "network": network(!"off".equals(w.length > 1 ? w[1] : "")); break;
			case "quit": quit(); break;
			default: out.println("unknown command: " + w[0]);
			}
		}
		if (!any) {
			waitSeconds(8);
			out.print(show());
			quit();
		}
		if (!alive())
			out.println("app closed");
		else
			quit();
	}

	private static float f(String[] w, int i) {
		return Float.parseFloat(w[i]);
	}
}
