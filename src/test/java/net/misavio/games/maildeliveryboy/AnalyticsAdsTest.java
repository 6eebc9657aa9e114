/*
 * Robolectric tests that drive the game through a Phone helper and check what reaches a local
 * AnalyticsCollector on the port named in the app's analytics endpoint string. Each test starts a
 * fresh collector writing to a temporary file and sets a unique ANDROID_ID. received() then polls
 * the collector and keeps only the events whose android-id starts with that id. The tests cover
 * events cached while offline or when an upload fails or is rejected, delivery of cached events
 * exactly once, the level events and their fields, and the banner together with its ad error on
 * the results panel.
 */
package net.misavio.games.maildeliveryboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.KeyEvent;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpServer;

import net.misavio.host.AnalyticsCollector;
import net.misavio.host.Phone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 17 (analytics upload, with its offline cache) and 18 (the results panel's banner and its error). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsAdsTest {
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();
	private final Phone phone = new Phone(System.out);
	private AnalyticsCollector collector;
	private int port;
	/**
	 * The nanoTime suffix makes the prefix differ for each test instance, so received() can filter
	 * on it.
	 */
	private final String phoneId = "phone-" + System.nanoTime();

	@Before
	public void startCollector() throws Exception {
		// The app's own endpoint setting says where the collector must listen.
		port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.analytics_endpoint)).getPort();
		// Every test gets its own new, empty events file.
		collector = AnalyticsCollector.start(port, folder.newFile("events.jsonl").getPath());
		// EventLogger stamps each event with the device id: this phone's events are told apart from
		// those of any other app on the machine that reaches the same loopback port.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, phoneId);
	}

	@After
	public void stopCollector() {
		phone.quit();
		collector.stop();
	}

	/** The events the collector holds with this "event" name, once at least count of them arrived or time ran out. */
	private List<JSONObject> received(String name, int count, double maxSeconds) throws Exception {
		long end = System.nanoTime() + (long) (maxSeconds * 1e9);
		List<JSONObject> found;
		do {
			// The wait comes before the read, so even with maxSeconds 0 the collector is read
			// once, 0.2 s later; callers use 0 to fetch events that have already arrived.
			phone.waitSeconds(0.2);
			found = new ArrayList<>();
			for (String event : collector.events()) {
				JSONObject json = new JSONObject(event);
				// optString yields an empty string when the id is missing, which never starts with
				// phoneId. startsWith matches both the plain id and the phoneId-n ids set by
				// launch.
				if (json.optString("android-id").startsWith(phoneId) && json.getString("event").equals(name))
					found.add(json);
			}
		} while (found.size() < count && System.nanoTime() < end);
		return found;
	}

	private void menu() {
		phone.tap(400, 240);
		phone.waitFor("gfx/button_levels.png", 15);
	}

	/** Opens the app (again) as device n: its events carry the id phoneId-n. */
	private void launch(int n) {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, phoneId + "-" + n);
		(n == 1 ? phone.start() : phone.restart()).waitSeconds(0.3);
		menu();
	}

	@Test
	public void offlineEventsAreCachedAndLaterSentOnceEvenAfterAFailedUpload() throws Exception {
		phone.network(false);
		launch(1);
		launch(2);
		File cache = new File(phone.game().getFilesDir(), "logcache.txt");
		// Only checks that the file is non-empty; its contents are not inspected.
		assertTrue("two offline flushes wrote the cache", cache.length() > 0);
		// Online, but the server is down: this upload fails.
		phone.network(true);
		// The network is up but nothing listens on the port, so the upload at launch 3 fails.
		collector.stop();
		launch(3);
		phone.waitSeconds(2);
		// A new collector with a new file, so only events uploaded from here on are counted.
		collector = AnalyticsCollector.start(port, folder.newFile("again.jsonl").getPath());
		// Back on the menu from the world map, the queue is flushed again.
		phone.tap(681, 234);
		phone.waitFor("World 1", 10);
		phone.key(KeyEvent.KEYCODE_BACK);
		phone.waitFor("gfx/button_levels.png", 10);
		// First waits up to 20 s for the three expected starts, then asks for four within 2 s, so
		// a late duplicate would still show up in the list compared below.
		received("start", 3, 20);
		List<String> starts = new ArrayList<>();
		for (JSONObject start : received("start", 4, 2))
			starts.add(start.getString("android-id"));
		// Sorted because cached and new events may arrive in any order.
		Collections.sort(starts);
		assertEquals("both cached starts and the new one, each once",
				Arrays.asList(phoneId + "-1", phoneId + "-2", phoneId + "-3"), starts);
		// Passes whether the file was deleted or emptied.
		assertFalse("the cache is emptied", cache.exists() && cache.length() > 0);
	}

	@Test
	public void eventsTheServerRejectsAreSentAgain() throws Exception {
		// Frees the port so the failing server below can bind to it.
		collector.stop();
		// A server on the endpoint that answers every upload with an error.
		AtomicInteger posts = new AtomicInteger();
		HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		failing.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			// A length of -1 sends the 500 with no body.
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
			// Counted only after the response is closed, so a non-zero count means at least one
			// upload got its error.
			posts.incrementAndGet();
		});
		failing.start();
		launch(1);
		// Waits up to 50 × 0.2 s = 10 s for the first post.
		for (int i = 0; i < 50 && posts.get() == 0; i++)
			phone.waitSeconds(0.2);
		failing.stop(0);
		assertTrue("the start was posted", posts.get() > 0);
		collector = AnalyticsCollector.start(port, folder.newFile("again.jsonl").getPath());
		phone.tap(681, 234);
		phone.waitFor("World 1", 10);
		phone.key(KeyEvent.KEYCODE_BACK);
		phone.waitFor("gfx/button_levels.png", 10);
		// Exactly one start arrives: the rejected one is resent once, neither lost nor doubled.
		assertEquals(1, received("start", 1, 20).size());
	}

	/** From the menu: plays level 1-1 (through its tutorial) to its checkpoint and goal; returns the results panel. */
	private String finishFirstLevel() {
		phone.tap(681, 234);
		phone.waitFor("World 1", 10);
		phone.waitSeconds(1);
		phone.tap(139, 119);
		phone.waitFor("button_play.png", 5);
		phone.waitSeconds(1);
		phone.tap(560, 335);
		// Taps up to 15 times, 1.2 s apart, until "Touch to start" shows.
		for (int i = 0; i < 15 && !phone.show().contains("Touch to start"); i++)
			phone.tap(400, 240).waitSeconds(1.2);
		phone.waitSeconds(0.5);
		phone.tap(400, 240);
		// A steady tilt of 5 is held until the results scene shows; the returned screen is the one
		// that contains new_best.png.
		phone.tilt(5);
		phone.waitFor("states: ResultsScene", 20);
		return phone.waitFor("new_best.png", 10);
	}

	private int playerX() {
		Matcher at = Pattern.compile("\\(PlayerSprite\\) at (-?\\d+),").matcher(phone.show());
		// Reads the first x after "(PlayerSprite) at", which may be negative; -1 means not found,
		// and the caller's loop then keeps waiting.
		return at.find() ? Integer.parseInt(at.group(1)) : -1;
	}

	@Test
	public void levelEventsReachTheCollectorOnce() throws Exception {
		phone.start().waitSeconds(0.3);
		menu();
		finishFirstLevel();
		// Next: level 1-2. A slow roll to the right, stopped over the pit, drops the player into it.
		phone.tap(670, 310);
		phone.waitFor("Touch to start", 10);
		phone.waitSeconds(0.5);
		phone.tap(400, 240);
		phone.tilt(0.5f);
		// Waits at most 100 × 0.02 s = 2 s for x to reach 175, then levels the phone.
		for (int i = 0; i < 100 && playerX() < 175; i++)
			phone.waitSeconds(0.02);
		phone.tilt(0);
		// The player is back at the start after the death.
		phone.waitFor("(PlayerSprite) at 64,", 10);
		phone.waitSeconds(1);
		// Back pauses; Back on the pause panel quits to the world map.
		phone.key(KeyEvent.KEYCODE_BACK);
		phone.waitFor("Game paused", 5);
		phone.waitSeconds(1);
		phone.key(KeyEvent.KEYCODE_BACK);
		phone.waitFor("states: WorldMapState", 5);

		List<JSONObject> quit = received("level_quit", 1, 20);
		assertEquals(1, quit.size());
		assertEquals("1-2", quit.get(0).getString("level"));
		// maxSeconds 0 still reads once after 0.2 s, as received() always waits before reading.
		assertEquals(1, received("start", 1, 0).size());
		List<JSONObject> checkpoint = received("checkpoint", 1, 0);
		assertEquals(1, checkpoint.size());
		assertEquals("1-1", checkpoint.get(0).getString("level"));
		assertTrue(checkpoint.get(0).toString(), checkpoint.get(0).getDouble("time") > 0.5);
		List<JSONObject> complete = received("level_complete", 1, 0);
		assertEquals(1, complete.size());
		assertEquals("1-1", complete.get(0).getString("level"));
		assertTrue(complete.get(0).getDouble("time") > checkpoint.get(0).getDouble("time"));
		List<JSONObject> deaths = received("death", 1, 0);
		assertFalse(deaths.isEmpty());
		for (JSONObject death : deaths) {
			assertEquals("1-2", death.getString("level"));
			// Every death lies between x 150 and 300, around where the roll was stopped near 175.
			assertTrue(death.toString(), death.getDouble("x") > 150 && death.getDouble("x") < 300);
		}
		// The quit event's hazards count must equal the number of death events received.
		assertEquals("one death event per hazard counted", deaths.size(), quit.get(0).getInt("hazards"));
	}

	@Test
	public void resultsPanelShowsTheBannerAndSendsTheAdError() throws Exception {
		phone.start().waitSeconds(0.3);
		menu();
		String results = finishFirstLevel();
		assertTrue(results, results.contains("banner: visible"));
		phone.key(KeyEvent.KEYCODE_BACK);
		String map = phone.waitFor("states: WorldMapState", 10);
		// The banner is shown on the results panel and hidden again on the world map.
		assertTrue(map, map.contains("banner: hidden"));
		assertEquals(1, received("level_exit", 1, 20).size());
		List<JSONObject> errors = received("ad_error", 1, 0);
		assertEquals(1, errors.size());
		// Exactly one ad_error, carrying NO_FILL.
		assertEquals("NO_FILL", errors.get(0).getString("error"));
	}
}
