package net.misavio.games.maildeliveryboy.level;

import net.misavio.games.maildeliveryboy.FontManager;
import net.misavio.games.maildeliveryboy.MainActivity;
import net.misavio.games.maildeliveryboy.R;
import net.misavio.text.PressScaleButton;
import net.misavio.text.PressableText;

import org.andengine.opengl.a.a_2;

/**
 * This scene displays the main menu screen. Its buttons lead to the world map,
 * the options, the credits and the other menu actions.
 */
public final class MainMenuScene extends LoadableGameState {

	// root elements
	private org.andengine.c.f.e titleSprite;
	private PressScaleButton levelsButton, extrasButton, helpButton, statsButton, quitButton,
			optionsButton;
	private PressableText appNameText;

	public MainMenuScene(MainActivity activity) {
		super(activity);
	}

	@Override
	public final void reset() {
		// pause music
		activity.musicManager.setEnabled(false);
		// Music is disabled before it is stopped. attachResources enables it again in the reverse order.
		activity.musicManager.stop();

		titleSprite.I();
		titleSprite.H();
	}

	@Override
	public final void detach() {
		super.detach();

		activity.camera.setFollowing(false);
	}

	/**
	 * Back on the main menu finishes the activity instead of popping a state.
	 */
	@Override
	public final void onEnter() {
		// if back pressed, just quit game
		activity.finish();
	}

	@Override
	public final void onExit() {
	}

	@Override
	protected final void loadResources() {
		org.andengine.opengl.d.e bufferObjectManager = activity.o();
		// This local shadows the field. The field is assigned right after, so reset and
		// attachResources act on this same sprite.
		org.andengine.c.f.e titleSprite = new org.andengine.c.f.e(
				activity.camera.f(), activity.camera.h(),
				activity.gameTextures.getTexture(48),
				bufferObjectManager);
		this.titleSprite = titleSprite;

		titleSprite.j(MainActivity.cameraWidth);

		// The levels button is aligned against cameraWidth with a 19 margin. For example,
		// cameraWidth 800 and b() 150 give 800 - 19 - 150 = 631.
		float levelsButtonX = MainActivity.cameraWidth
				- 19.0f
				- activity.gameTextures.getTexture(45)
				.b();

		levelsButton = new PressScaleButton(activity.scene,
                new org.andengine.c.f.e(
                        levelsButtonX,
                        134,
                        activity.gameTextures.getTexture(45),
                        bufferObjectManager),
                new Runnable() {
                    @Override
                    public final void run() {
                        activity.sceneManager.push(new WorldMapState(activity));
                    }
                });

		optionsButton = new PressScaleButton(activity.scene,
                new org.andengine.c.f.e(
                        668,
                        364,
                        activity.gameTextures.getTexture(16),
                        bufferObjectManager),
                new Runnable() {
                    @Override
                    public final void run() {
                        activity.sceneManager.push(new OptionsScene(activity));
                    }
			});

        // The left-column buttons share x 19 and step down by 115, at y 19, 134, 249 and 364.
        quitButton = new PressScaleButton(activity.scene,
                new org.andengine.c.f.e(
                        19,
                        19,
                        activity.gameTextures.getTexture(30),
                        bufferObjectManager),
                new Runnable() {
                    @Override
                    public final void run() {
                        activity.activityResultHandler.onQuit();
                    }
                });

        helpButton = new PressScaleButton(activity.scene,
                new org.andengine.c.f.e(
                        19,
                        134,
                        activity.gameTextures.getTexture(40),
                        bufferObjectManager),
                new Runnable() {
                    @Override
                    public final void run() {
                        activity.activityResultHandler.showHelp();
                    }
                });

        extrasButton = new PressScaleButton(activity.scene,
                new org.andengine.c.f.e(
                        19, 249,
                        activity.gameTextures.getTexture(50),
                        bufferObjectManager),
                new Runnable() {
                    @Override
                    public final void run() {
                        activity.activityResultHandler.showExtras();
                    }
                });

        statsButton = new PressScaleButton(activity.scene,
                new org.andengine.c.f.e(
                        19, 364,
                        activity.gameTextures.getTexture(36),
                        bufferObjectManager),
                new Runnable() {
                    @Override
                    public final void run() {
                        activity.sceneManager.push(new CreditsScene(activity));
                    }
                });

        a_2 font = FontManager.fontHugeWhite;
		String appName = activity.getString(R.string.app_name);

		PressableText appNameText = new PressableText(420, 20,
				font, appName, org.andengine.e.a_2.CENTER, bufferObjectManager);
		this.appNameText = appNameText;

		titleSprite.c(appNameText);

		this.titleSprite.c(levelsButton);
		this.titleSprite.c(optionsButton);
		this.titleSprite.c(quitButton);
		this.titleSprite.c(helpButton);
		this.titleSprite.c(statsButton);
		this.titleSprite.c(extrasButton);

		// Only the six buttons are passed to addEntities. The app name text is a child of the
		// sprite but is not among them.
		addEntities(levelsButton, optionsButton, quitButton, helpButton, statsButton, extrasButton);

		// The sprite is attached here once. attachResources attaches it again only while titleSprite.w()
		// is false, which avoids adding it twice.
		activity.scene.c(this.titleSprite);
	}

	@Override
	protected final void attachResources() {
		activity.camera.b(1f);
		activity.camera.setFollowing(false);
		// The camera centres on x = cameraWidth / 2 and y = 240, so cameraWidth 800 gives 400,
		// 240.
		activity.camera.b(MainActivity.cameraWidth / 2.0f, 240);

		// The level loader is reset on every show of the menu, not only the first one.
		activity.analyticsTracker.reset();

		if (!titleSprite.w()) {
			activity.scene.c(titleSprite);
		}

		// start music again
		activity.musicManager.setEnabled(true);
		// Music is enabled before play is called.
		activity.musicManager.play(1);
	}
}
