/*
 * Builds a modal options panel with two toggle buttons, one for sound effects and one for music,
 * each of which flips the activity's setting and then re-reads it into its checkbox. createScene
 * must run before attach, reset and onEnter, because they use the fields it assigns. attach
 * refreshes both checkboxes, plays sound 10, starts slideInModifier on the panel and hands
 * optionsScene to activity.scene. onEnter plays sound 11 and starts backHandler. When the callback
 * a(callback, user) receives equals backHandler, it requests a BACK transition.
 */
package net.misavio.games.maildeliveryboy.level;

import net.misavio.games.maildeliveryboy.FontManager;
import net.misavio.games.maildeliveryboy.MainActivity;
import net.misavio.games.maildeliveryboy.R;
import net.misavio.text.PressScaleButton;
import net.misavio.text.PressableText;

/**
 * Options screen allowing the user to enable or disable sound effects and
 * music. This scene is shown modally over the current state.
 */
public final class OptionsScene extends GameState implements org.andengine.c.a.h {

	private PressableText optionsTitle, sfxLabel, musicLabel;
	private PressScaleButton sfxToggleButton, musicToggleButton;
	private org.andengine.c.f.f sfxCheckbox, musicCheckbox;
	private org.andengine.c.f.e optionsPanel;

	/**
	 * The two modifiers move the panel between these two values: panelX is taken from camera.g(),
	 * and centerX is worked out from the camera and panel sizes in createScene.
	 */
	private float panelX, centerX;

	private org.andengine.c.a.l slideInModifier, backHandler;

	private org.andengine.c.d.e optionsScene;

	public OptionsScene(MainActivity activity) {
		super(activity);
	}

	/**
	 * Passes 1 when the activity reports sound effects on and 0 otherwise; it runs after each
	 * toggle and on every attach.
	 */
	final void updateSfxCheckbox() {
		sfxCheckbox.a(activity.isSfxEnabled() ? 1 : 0);
	}

	final void updateMusicCheckbox() {
		musicCheckbox.a(activity.isMusicEnabled() ? 1 : 0);
	}

	@Override
	public final void createScene() {
		optionsScene = new org.andengine.c.d.e();

		String titleText = activity.getString(R.string.options);
		org.andengine.opengl.d.e vbom = activity.o();
		optionsTitle = new PressableText(200, 30,
				FontManager.fontLargeBlack, titleText,
				org.andengine.e.a_2.CENTER, vbom);

		String sfxText = activity.getString(R.string.sfx);
		sfxLabel = new PressableText(40, 150, FontManager.fontMediumBlack,
				sfxText, org.andengine.e.a_2.LEFT, vbom);

		// The checkbox sits 10 past the label, e.g. z() 40 and j_() 120 give x 170.
		float sfxCheckboxX = sfxLabel.z() + sfxLabel.j_() + 10.0f;
		// For example, A() 150, k_() 40 and a texture c() of 32 give 150 + 20 - 16 = 154.
		float sfxCheckboxY = sfxLabel.A() + sfxLabel.k_() / 2.0f
				- activity.gameTextures.getTiledTexture(5).c() / 2.0f;
		sfxCheckbox = new org.andengine.c.f.f(sfxCheckboxX, sfxCheckboxY,
				activity.gameTextures.getTiledTexture(5), vbom);

		// Both checkboxes start at 0 here; attach replaces this with the activity's real settings.
		sfxCheckbox.a(0);
		sfxToggleButton = new PressScaleButton(activity.scene,
				sfxCheckbox, new Runnable() {
					@Override
					public final void run() {
						// The press writes the inverse of the current setting and then reads it
						// back, so the checkbox shows what the activity reports rather than a
						// local flag.
						activity.setSfxMode(!activity.isSfxEnabled());
						updateSfxCheckbox();
					}
				});
		String musicText = activity.getString(R.string.music);

		// The music row sits 130 below the sfx row with the same left edge, and its checkbox
		// reuses the sfx checkbox x so both columns line up.
		musicLabel = new PressableText(sfxLabel.z(), sfxLabel.A() + 130.0f,
				FontManager.fontMediumBlack, musicText,
				org.andengine.e.a_2.LEFT, vbom);

		float musicCheckboxX = sfxCheckbox.z();
		float musicCheckboxY = sfxCheckbox.A() + 130.0f;
		musicCheckbox = new org.andengine.c.f.f(musicCheckboxX, musicCheckboxY,
				activity.gameTextures.getTiledTexture(5), vbom);

		musicCheckbox.a(0);
		musicToggleButton = new PressScaleButton(activity.scene,
				musicCheckbox, new Runnable() {
					@Override
					public final void run() {
						activity.setMusicMode(!activity.isMusicEnabled());
						updateMusicCheckbox();
					}
				});
		org.andengine.opengl.c.c.b panelTexture = activity.gameTextures.getTexture(42);
		panelX = activity.camera.g();
		// For example, f() 0, j() 800 and a panel b() of 400 give centerX 0 + 400 - 200 = 200.
		centerX = (activity.camera.f() + activity.camera.j() / 2.0f)
				- panelTexture.b() / 2.0f;
		optionsPanel = new org.andengine.c.f.e(panelX,
				activity.camera.h()
						+ activity.camera.k() / 2.0f - panelTexture.c() / 2.0f,
				panelTexture, vbom);
		// modifiers run on the panel when the scene is shown and when it is closed
		slideInModifier = new org.andengine.c.a.l(panelX, centerX);
		// backHandler runs the opposite way, from centerX to panelX, and is given this scene,
		// whose a(callback, user) matches callbacks against it.
		backHandler = new org.andengine.c.a.l(centerX, panelX, this);

		optionsPanel.c(optionsTitle);
		optionsPanel.c(sfxLabel);
		optionsPanel.c(musicLabel);
		optionsPanel.c(musicToggleButton);
		optionsPanel.c(sfxToggleButton);

		optionsScene.a(false);
		optionsScene.c(optionsPanel);

		// After the entities are cleared and the scene is swapped, only the two toggle buttons are
		// registered with this state; the labels and title are reached through the panel alone.
		super.clearEntities();
		scene = optionsScene;
		super.addEntities(sfxToggleButton, musicToggleButton);
	}

	@Override
	public final void a(Object user) {

	}

	@Override
	public final void a(org.andengine.e.i.g callback, Object user) {
		// Any callback other than backHandler is ignored, so only that one leads back.
		if (callback.equals(backHandler))
			activity.sceneManager.transition(new StateTransition(
					TransitionType.BACK));
	}

	@Override
	public final void reset() {
		optionsScene.I();
		optionsScene.H();
	}

	@Override
	public final void attach() {
		super.attach();

		// Reading the settings on each attach overwrites the 0 set in createScene.
		updateSfxCheckbox();
		updateMusicCheckbox();

		activity.soundManager.playSound(10);

		optionsPanel.a(slideInModifier);
		activity.scene.a(optionsScene, true, false);
	}

	@Override
	public final void detach() {
		super.detach();
		activity.scene.b();
	}

	@Override
	public final void onEnter() {
		activity.soundManager.playSound(11);
		// The BACK transition does not happen here directly; it comes later from a(callback, user)
		// once backHandler reports to this scene.
		optionsPanel.a(backHandler);
	}

	@Override
	public final void onExit() {
	}
}
