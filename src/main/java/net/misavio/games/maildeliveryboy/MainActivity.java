package net.misavio.games.maildeliveryboy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.AdSize;
import com.google.ads.AdView;

import net.misavio.games.maildeliveryboy.level.GameState;
import net.misavio.games.maildeliveryboy.level.GameStateStack;
import net.misavio.games.maildeliveryboy.level.MainMenuScene;
import net.misavio.text.PinchZoomController;

import org.andengine.b.c.b;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Main game activity. Touch, sensor and key input goes to the current state of sceneManager, and
 * an ad banner sits over the render view.
 */
public class MainActivity extends BaseGameActivity implements org.andengine.c.d.c , org.andengine.input.sensor.a.h {
	/**
	 * Holds the camera width computed in onCreate. It is 1 until then, and it is static so other
	 * classes can read it.
	 */
	public static float cameraWidth = 1;

	// ===========================================================
	// Fields
	// ===========================================================

	public CameraFollower camera;
	public org.andengine.c.d.e scene;
	public MusicManager musicManager;
	public PinchZoomController pinchZoomController;
	public GameTextures gameTextures;
	public SoundManager soundManager;
	public final GameStateStack sceneManager = new GameStateStack(this);
	public AnalyticsTracker analyticsTracker;
	public AdView adView;
    public ActivityResultHandler activityResultHandler = new ActivityResultHandler(this);

	private DatabaseHelper databaseHelper = null;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	// Creates the engine
	@Override
	public final org.andengine.b.a_2 a(final b engineOptions) {
		return new ThrottledEngine(engineOptions);
	}

	// Creates the engine options
	@Override
	public final b a() {
        // cameraWidth must already be set. onCreate assigns it before calling super.onCreate.
        camera = new CameraFollower(cameraWidth);
        pinchZoomController = new PinchZoomController(camera);
        pinchZoomController.disablePinch();
		// The resolution is cameraWidth wide by a fixed 480 high, e.g. 853 x 480.
		final b engineOptions = new b(org.andengine.b.c.e.LANDSCAPE_FIXED , new org.andengine.b.c.a.c(cameraWidth , 480) , camera);
		engineOptions.d().e();
		engineOptions.d().c();

		return engineOptions;
	}

	boolean musicEnabled;
	boolean sfxEnabled;

	// Forwards sensor data to the current scene
	@Override
	public final void a(final org.andengine.input.sensor.a.a pAccelerationData) {
		pAccelerationData.c = 1;
		if(sceneManager.getCurrent() != null && sceneManager.getCurrent()instanceof org.andengine.input.sensor.a.h)
			((org.andengine.input.sensor.a.h)sceneManager.getCurrent()).a(pAccelerationData);
	}

	// Loads fonts, textures, music and sounds
	@Override
	public final void a(final org.andengine.ui.b pOnCreateResourcesCallback) {
		getBaseContext();
		FontManager.loadFonts(l.h() , l.i() , getAssets());
		gameTextures = new GameTextures();
		gameTextures.load(this , l.h());
		musicManager = new MusicManager(getBaseContext() , l.k());
		// The stored music option; the sfx option is applied by the load task after createSounds.
		setMusicMode(musicEnabled);
		soundManager = new SoundManager(l.j() , getBaseContext());
		runOnUiThread(new LoadTaskStarter(this));
		pOnCreateResourcesCallback.a();
	}

	// Creates the root scene
	@Override
	public final void a(final org.andengine.ui.c pOnCreateSceneCallback) {
		scene = new org.andengine.c.d.e();
		scene.a(this);
		l.a(camera);
		pOnCreateSceneCallback.a(this.scene);
	}

	// Shows the main menu
	@Override
	public final void a(final org.andengine.ui.d pOnPopulateSceneCallback) {
		// The main menu is the first state on the stack.
		sceneManager.push(new MainMenuScene(this));
		pOnPopulateSceneCallback.a();
	}

	public final void setMusicMode(final boolean isOn) {
		musicEnabled = isOn;
		// Music is muted by setting its volume to 0, not by stopping it.
		musicManager.setVolume(isOn ? 1f : 0f);
	} // setMusicMode

	/**
	 * @return the sfxMode
	 */
	public final boolean isSfxEnabled() {
		return sfxEnabled;
	} // isSfxEnabled

	/**
	 * @param isOn
	 *            the sfxMode to set
	 */
	public final void setSfxMode(final boolean isOn) {
		sfxEnabled = isOn;
		if(isOn)
			soundManager.setVolume(1);
		else
			soundManager.setVolume(0);
	} // setSfxMode

	// Forwards touch events to the current scene
	@Override
	public final boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent) {
		// With no current state, touches are reported as unhandled.
		return sceneManager.getCurrent() == null ? false : sceneManager.getCurrent().onSceneTouch(pSceneTouchEvent);
	}

	@Override
	public final void a_() {
		super.a_();
		this.musicManager.resume();
	}

	// Forwards sensor data to the current scene
	@Override
	public final void b(final org.andengine.input.sensor.a.a pAccelerationData) {
		if(sceneManager.getCurrent() != null && sceneManager.getCurrent()instanceof org.andengine.input.sensor.a.h)
			((org.andengine.input.sensor.a.h)sceneManager.getCurrent()).b(pAccelerationData);
	}

	@Override
	public final void b_() {
		super.b_();
		this.musicManager.pause();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	// Sets up the render view with an ad banner on top of it
	@Override
	protected final void c_() {
		this.m = new RenderSurfaceView(this);
		this.m.a(this.l , this);
		// The pinch controller sees every touch first; returning false leaves it to the engine too.
		this.m.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View pView , final MotionEvent pEvent) {
				pinchZoomController.onTouchEvent(pEvent);
				return false;
			}
		});

		final RelativeLayout contentView = new RelativeLayout(this);
		contentView.addView(this.m , BaseGameActivity.q());

		adView = new AdView(this , AdSize.b , "YOUR_AD_UNIT_ID");

		// Setting the add to display at bottom of screen
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT);
		final Display display = getWindowManager().getDefaultDisplay();
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);

		adView.setLayoutParams(params);
		contentView.addView(adView);
		setContentView(contentView);
	}

	/**
	 * @return The database helper.
	 */
	public final DatabaseHelper getDatabaseHelper() {
		// Each OpenHelperManager.getHelper must be paired with releaseHelper, which onDestroy
		// does.
		if(databaseHelper == null) {
			databaseHelper = com.j256.ormlite.android.apptools.OpenHelperManager.getHelper(this , DatabaseHelper.class);
		} // if

		return databaseHelper;
	} // getDatabaseHelper

	public final boolean isMusicEnabled() {
		return musicEnabled;
	} // isMusicEnabled

	public final String getVersionName() {
		String versionName;
		try {
			final PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName() , 0);
			versionName = pInfo.versionName;
		} catch(PackageManager.NameNotFoundException e) {
			org.andengine.e.f.a.e("Couldn't find package info for " + getPackageName());
			// Placeholder returned when the package lookup fails.
			versionName = "?.?.?";
		}
		return versionName;
	} // getVersionName

	public final void showAd() {
		runOnUiThread(new AdRequester(this));
	} // showAd

	public final void hideAd() {
		runOnUiThread(new BannerHider(this));
	} // hideAd

	public final void showInterstitialAd() {
		runOnUiThread(new AdHider(this));
	} // showInterstitialAd

	@Override
	protected void onActivityResult(final int requestCode , final int resultCode , final Intent data) {
		// If there's no result handler set or the handler doesn't
		// handle the request code, call super. Otherwise let the handler handle it.
		if(activityResultHandler == null || !activityResultHandler.handleResult(requestCode))
			super.onActivityResult(requestCode , resultCode , data);
	} // onActivityResult

	public void onCreate(Bundle savedInstanceState) {
		final Display display = getWindowManager().getDefaultDisplay();
		// Camera width at a height of 480 with the screen's aspect ratio, e.g. 1280x720 gives
		// 853.33, which is cast to 853; 960x640 gives 720, which is raised to 800.
		cameraWidth = (480f * (float)display.getWidth()) / ((float)display.getHeight());
		cameraWidth = Math.max(800 , (int)cameraWidth);
		org.andengine.e.f.a.a("MailDeliveryBoy" , "Resolution: " + cameraWidth + "x" + 480f);

		super.onCreate(savedInstanceState);
		// The prefs name and keys must match those written in onDestroy. Both settings default to
		// on.
		SharedPreferences settings = getSharedPreferences("MailDeliverBoyPrefs" , 0);
		this.musicEnabled = settings.getBoolean("musicMode" , true);
		this.sfxEnabled = settings.getBoolean("sfxMode" , true);
		this.analyticsTracker = new AnalyticsTracker(this);
		// The cast truncates, e.g. 853.33 is sent as 853.
		this.analyticsTracker.sendStart((int)MainActivity.cameraWidth);
	} // onCreate

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(databaseHelper != null) {
			com.j256.ormlite.android.apptools.OpenHelperManager.releaseHelper();
			databaseHelper = null;
		} // if

		// The settings are saved only here; setMusicMode and setSfxMode do not write prefs
		// themselves.
		SharedPreferences settings = getSharedPreferences("MailDeliverBoyPrefs" , 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("musicMode" , musicEnabled);
		editor.putBoolean("sfxMode" , sfxEnabled);
		editor.commit();
	} // onDestroy

	@Override
	public boolean onKeyDown(final int keyCode , final KeyEvent event) {
		GameState state = sceneManager.getCurrent();
		// Back and Menu are consumed whenever a state is current; the system sees them only when
		// the stack is empty.
		if(state != null)
			switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				state.enter();
				return true;
			case KeyEvent.KEYCODE_MENU:
				state.exit();
				return true;
			} // switch

		return super.onKeyDown(keyCode , event);
	} // onKeyDown

	@Override
	protected void onResume() {
		a(this);
		super.onResume();
	}
} // MainActivity
