/*
 * Shows one image as a splash screen, then opens the activity a subclass names and finishes
 * itself. Subclasses supply the orientation, next activity class, image path and background color
 * through the four abstract hooks. The base class sizes the engine from the camera fields, loads
 * the image into a texture atlas, and centers it in a scene that takes this activity as its touch
 * listener. A touch calls startMainActivity, whose started flag limits the switch to a single
 * launch.
 */
package net.misavio.games.maildeliveryboy;

import android.content.Intent;

import org.andengine.c.a.a;
import org.andengine.opengl.c.c.b;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public abstract class BaseSplashActivity extends SimpleBaseGameActivity implements org.andengine.c.d.c {
	/**
	 * Set once startMainActivity has run and never cleared, so later calls do nothing.
	 */
	private boolean started;

	private org.andengine.opengl.c.a.a.a_2 textureAtlas;
	private b splashRegion;
	private int cameraWidth;
	private int cameraHeight;

	public BaseSplashActivity() {
		this(800, 480);
	} // BaseSplashActivity

	public BaseSplashActivity(int cameraWidth, int cameraHeight) {
		this.started = false;

		this.cameraWidth = cameraWidth;
		this.cameraHeight = cameraHeight;
	} // BaseSplashActivity

	final void startMainActivity() {
		// A second touch, or any other later call, returns here without opening another copy of
		// the next activity.
		if (!this.started) {
			this.started = true;

			Intent mainIntent = new Intent(this, this.getNextActivityClass());
            this.startActivity(mainIntent);

			// Finishing removes the splash from the back stack, so Back from the next activity
			// does not return to it.
			this.finish();
		} // if
	} // startMainActivity

	// ===========================================================
	// Methods and Abstract Methods
	// ===========================================================

	// Engine options; portrait orientations swap the camera dimensions
	@Override
	public final org.andengine.b.c.b a() {
		if(this.getScreenOrientation() == org.andengine.b.c.e.PORTRAIT_FIXED || this.getScreenOrientation() == org.andengine.b.c.e.PORTRAIT_SENSOR) {
			// The swap writes back to the fields that c() reads for centering, so each call swaps
			// them again.
			final int temp = this.cameraHeight;
			this.cameraHeight = this.cameraWidth;
			this.cameraWidth = temp;
		}
		final org.andengine.b.a.b camera = new org.andengine.b.a.b(this.cameraWidth, this.cameraHeight);
		return new org.andengine.b.c.b(this.getScreenOrientation(), new org.andengine.b.c.a.c(this.cameraWidth, this.cameraHeight), camera);
	}

	// Touching the splash screen skips it
	@Override
	public final boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent) {
		this.startMainActivity();

		return true;
	}

	// Loads the splash image
	@Override
	public final void b() {
		org.andengine.opengl.c.a.a.b.a("gfx/");

		this.textureAtlas = new org.andengine.opengl.c.a.a.a_2(this.p(), 1024, 512, org.andengine.opengl.c.f.b);

		splashRegion = org.andengine.opengl.c.a.a.b.a(this.textureAtlas, this, getSplashImagePath());

		this.textureAtlas.f();
	}

	// Builds the splash scene: the image fades in, stays and fades out
	@Override
	public final org.andengine.c.d.e c() {
		final org.andengine.c.d.e splashScene = new org.andengine.c.d.e();
		splashScene.a(getBackgroundColor());
		splashScene.a(this);

		// Worked example: with cameraWidth 840 and 400 from splashRegion.b(), x is (840 - 400) / 2
		// = 220.
		final float splashX = (this.cameraWidth - splashRegion.b()) / 2f;
		final float splashY = (this.cameraHeight - splashRegion.c()) / 2f;

		final org.andengine.c.f.e splash = new org.andengine.c.f.e(splashX, splashY, splashRegion, this.n().g());


		final org.andengine.c.a.s sequenceEntityModifier = new org.andengine.c.a.s(new a(1f, 0f, 1f), new org.andengine.c.a.b(2f), new a(1f, 1f, 0f));
		sequenceEntityModifier.a(new SplashCallback(this));
		splash.c_(0f);
		splash.g(1f);
		splash.a(sequenceEntityModifier);

		splashScene.c(splash);

		return splashScene;
	}

	protected abstract org.andengine.b.c.e getScreenOrientation();

	protected abstract Class getNextActivityClass();

	protected abstract String getSplashImagePath();

	protected abstract org.andengine.c.d.a.b getBackgroundColor();
} // BaseSplashActivity
