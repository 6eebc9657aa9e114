/*
 * Builds each analytics event as a JSONObject and queues it through EventLogger's logEvent, and
 * reset flushes the queue only when it holds something. Every public log method starts from
 * event(), which sets the name and, when given, the level id, and then adds its own fields. If a
 * put throws JSONException, the stack trace is printed and that event is dropped, while the queue
 * keeps its other events.
 */
package net.misavio.games.maildeliveryboy;

import net.misavio.text.EventLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game analytics: each call queues one JSON event {"event": name, ...values}; EventLogger stamps
 * it and uploads it on flush. Times are seconds, positions are scene pixels.
 */
public class AnalyticsTracker extends EventLogger {
	/**
	 * Read once from resources in the constructor and then returned by getEndpoint on every
	 * upload.
	 */
	private final String endpoint;

	public AnalyticsTracker(MainActivity activity) {
		super(activity, "MailDeliveryBoy/" + activity.getVersionName());
		this.endpoint = activity.getString(R.string.analytics_endpoint);
	}

	@Override
	protected final String getEndpoint() {
		return this.endpoint;
	}

	/**
	 * A null levelId leaves the "level" key out entirely, as sendStart and logAdError rely on.
	 */
	private JSONObject event(String name, String levelId) throws JSONException {
		JSONObject data = new JSONObject();
		data.put("event", name);
		if(levelId != null) {
			data.put("level", levelId);
		}
		return data;
	}

	// Floats keep three decimals, so 12.345f is sent as 12.345 and not 12.345000267028809.
	private static double round(float value) {
		// The float is widened to double before scaling, and halves round up. For example, 1.2346f
		// times 1000.0 is about 1234.6, which rounds to 1235 and gives 1.235.
		return Math.round(value * 1000.0) / 1000.0;
	}

	/**
	 * Shared by the restart, level_quit and checkpoint events, which differ only in their event
	 * name.
	 */
	private void logRun(String name, String levelId, float time, int hazards) {
		try {
			this.logEvent(this.event(name, levelId).put("time", round(time)).put("hazards", hazards));
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}

	public final void sendStart(int screenWidth) {
		try {
			this.logEvent(this.event("start", null).put("screenWidth", screenWidth));
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called on every show of the main menu, between two runs: sends what is still queued, such as
	 * the start event or ad errors, so the next run starts from an empty queue.
	 */
	public final void reset() {
		// With an empty queue flush is skipped, so showing the menu again sends nothing.
		if(!this.pendingEvents.isEmpty()) {
			this.flush();
		}
	}

	public final void logRestart(String levelId, float time, int hazards) {
		this.logRun("restart", levelId, time, hazards);
	}

	public final void logLevelExit(String levelId) {
		try {
			this.logEvent(this.event("level_exit", levelId));
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}

	public final void logLevelQuit(String levelId, float time, int hazards) {
		this.logRun("level_quit", levelId, time, hazards);
	}

	public final void logCheckpoint(String levelId, float time, int hazards) {
		this.logRun("checkpoint", levelId, time, hazards);
	}

	public final void logLevelComplete(String levelId, float time, int hazards, int stamps) {
		try {
			// The same fields as logRun, plus the stamp count.
			this.logEvent(this.event("level_complete", levelId).put("time", round(time)).put("hazards", hazards).put("stamps", stamps));
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}

	public final void logDeath(String levelId, float x, float y) {
		try {
			// Both coordinates go through round, so positions also keep three decimals.
			this.logEvent(this.event("death", levelId).put("x", round(x)).put("y", round(y)));
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}

	public final void logAdError(String errorName) {
		try {
			this.logEvent(this.event("ad_error", null).put("error", errorName));
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}
}
