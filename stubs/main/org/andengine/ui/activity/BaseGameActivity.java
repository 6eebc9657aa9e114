// Stand-in for AndEngine's BaseGameActivity, written from the callers (MainActivity, BaseSplashActivity,
// the game states). It builds the options, the engine and the content view in onCreate, creates the
// game once the render view is attached to its window while the activity is resumed, and runs the
// render view's thread while the activity is resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity {
	/** The engine built by a(EngineOptions); null once the activity is destroyed. */
	protected org.andengine.b.a_2 l;
	/** The render view c_() sets as (part of) the content view. */
	protected RenderSurfaceView m;

	private boolean resumed;
	private boolean gameCreating;
	private boolean gameCreated;
	private boolean gamePaused = true;

	private SensorManager sensorManager;
	private AccelerationForwarder accelerationForwarder;

	private final Runnable surfaceReady = new Runnable() {
		@Override
		public void run() {
			BaseGameActivity.this.onSurfaceReady();
		}
	};

	// ===========================================================
	// What subclasses supply
	// ===========================================================

	/** onCreateEngineOptions; called from inside onCreate. */
	public abstract org.andengine.b.c.b a();

	/** onCreateEngine; the result becomes the field l. */
	public org.andengine.b.a_2 a(final org.andengine.b.c.b engineOptions) {
		return new org.andengine.b.a_2(engineOptions);
	}

	/** onCreateResources; must call cb.a() when done. */
	public abstract void a(org.andengine.ui.b cb);

	/** onCreateScene; must call cb.a(scene) when done. */
	public abstract void a(org.andengine.ui.c cb);

	/** onPopulateScene; must call cb.a() when done. */
	public abstract void a(org.andengine.ui.d cb);

	/** onResumeGame: the engine's clock starts again, so the first frame gets no long time step. */
	public void a_() {
		this.l.start();
	}

	/** onPauseGame. */
	public void b_() {
		this.l.stop();
	}

	/** onSetContentView: a render view on the whole window. */
	protected void c_() {
		this.m = new RenderSurfaceView(this);
		this.m.a(this.l, this);
		this.setContentView(this.m, BaseGameActivity.q());
	}

	// ===========================================================
	// Lifecycle
	// ===========================================================

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final org.andengine.b.c.b engineOptions = this.a();
		// Unlike AndEngine, which at this point also starts the engine's update thread and applies
		// the engine options such as screen orientation and wake lock, this stub only builds the
		// engine and then the content view.
		this.l = this.a(engineOptions);
		this.c_();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.resumed = true;
		// A view runs what it is posted once it is attached to its window: that is when its surface is ready.
		if(this.m != null)
			this.m.post(this.surfaceReady);
		else
			this.onSurfaceReady();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.resumed = false;
		if(this.m != null)
			this.m.stopRenderThread();
		if(this.sensorManager != null && this.accelerationForwarder != null)
			this.sensorManager.unregisterListener(this.accelerationForwarder);
		if(this.gameCreated && !this.gamePaused) {
			this.gamePaused = true;
			this.b_();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(this.m != null)
			this.m.stopRenderThread();
		if(this.l != null)
			this.l.onDestroy();
		// AndEngine also calls onDestroyResources and onGameDestroyed before it drops the engine;
		// this stub calls neither.
		this.l = null;
	}

	// Runs on the main thread: creates the game once, resumes it, and starts the render thread.
	private void onSurfaceReady() {
		if(!this.resumed || this.l == null)
			return;
		if(!this.gameCreated) {
			if(this.gameCreating)
				return;
			this.gameCreating = true;
			// The resource, scene and populate steps run here on the main thread, one after
			// another; AndEngine instead starts them from the render thread when the GL surface is
			// first created.
			this.a(new org.andengine.ui.b() {
				@Override
				public void a() {
					BaseGameActivity.this.onResourcesCreated();
				}
			});
			if(!this.gameCreated)
				return;
		}
		if(this.gamePaused) {
			this.gamePaused = false;
			this.a_();
		}
		if(this.m != null)
			this.m.startRenderThread();
	}

	private void onResourcesCreated() {
		this.a(new org.andengine.ui.c() {
			@Override
			public void a(final org.andengine.c.d.e scene) {
				BaseGameActivity.this.onSceneCreated(scene);
			}
		});
	}

	private void onSceneCreated(final org.andengine.c.d.e scene) {
		this.l.setScene(scene);
		this.a(new org.andengine.ui.d() {
			@Override
			public void a() {
				BaseGameActivity.this.gameCreated = true;
			}
		});
	}

	// ===========================================================
	// Called by the game
	// ===========================================================

	/** runOnUpdateThread: the runnable runs at the start of the engine's next frame. */
	public void a(final Runnable runnable) {
		this.l.a(runnable);
	}

	/** enableAccelerationSensor: sensor changes reach listener.b(data), accuracy changes listener.a(data). */
	public boolean a(final org.andengine.input.sensor.a.h listener) {
		this.sensorManager = (SensorManager)this.getSystemService(Activity.SENSOR_SERVICE);
		if(this.accelerationForwarder != null)
			this.sensorManager.unregisterListener(this.accelerationForwarder);
		this.accelerationForwarder = null;
		final Sensor accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if(accelerometer == null)
			return false;
		this.accelerationForwarder = new AccelerationForwarder(listener);
		return this.sensorManager.registerListener(this.accelerationForwarder, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	/** getEngine. */
	public org.andengine.b.a_2 n() {
		return this.l;
	}

	/** getVertexBufferObjectManager. */
	public org.andengine.opengl.d.e o() {
		return this.l.g();
	}

	/** getTextureManager. */
	public org.andengine.opengl.c.e p() {
		return this.l.h();
	}

	/** Layout params for the render view: the whole parent, centred. */
	public static FrameLayout.LayoutParams q() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	// Turns Android's sensor events into AccelerationData for the game's listener.
	private final class AccelerationForwarder implements SensorEventListener {
		private final org.andengine.input.sensor.a.h listener;
		private final org.andengine.input.sensor.a.a data = new org.andengine.input.sensor.a.a();

		AccelerationForwarder(final org.andengine.input.sensor.a.h listener) {
			this.listener = listener;
		}

		@Override
		public void onSensorChanged(final SensorEvent event) {
			this.data.setValues(event.values, BaseGameActivity.this.getWindowManager().getDefaultDisplay().getRotation());
			this.listener.b(this.data);
		}

		@Override
		public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
			this.data.c = accuracy;
			this.listener.a(this.data);
		}
	}
}
