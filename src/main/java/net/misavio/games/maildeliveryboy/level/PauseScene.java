/*
 * Builds the pause menu for one level from LevelData: a title, the level id and name, the best
 * time, a letters label, a star frame chosen from numStars and four PressScaleButtons that run the
 * resume, world map, restart and options listeners. The layer slides in from hiddenY to centerY.
 * Its completion callback chains the next step: the slide-in starts a fade on the highlight
 * sprite, the fade's finish plays sound 7 and calls highlightSprite.b(true), and the reverse slide
 * sends one BACK transition. createScene has to run before attach or resume, since it creates the
 * layer and every modifier.
 */
package net.misavio.games.maildeliveryboy.level;

import net.misavio.games.maildeliveryboy.FontManager;
import net.misavio.games.maildeliveryboy.LevelData;
import net.misavio.games.maildeliveryboy.MainActivity;
import net.misavio.games.maildeliveryboy.R;
import net.misavio.text.PressScaleButton;
import net.misavio.text.PressableText;

public final class PauseScene extends GameState implements org.andengine.c.a.h {
    private org.andengine.c.d.e pauseScene;
    private PressableText pauseLabel;
    private PressableText levelIdLabel;
    private PressableText levelNameLabel;
    private PressableText bestTimeLabel;
    private PressableText lettersLabel;
    /**
     * Supplied by the constructor and read only in createScene, so changes made to it later are
     * not shown until the scene is rebuilt.
     */
    private LevelData levelData;
    private org.andengine.c.f.f starsSprite;
    private org.andengine.c.f.e highlightSprite;
    private PressScaleButton optionsButton;
    private PressScaleButton resumeButton;
    private PressScaleButton restartButton;
    private PressScaleButton worldMapButton;
    private org.andengine.opengl.c.c.b pauseTexture;
    /**
     * Set on the first resumeHandler completion and never cleared, so later completions of that
     * modifier send no further BACK.
     */
    private boolean exiting;
    private org.andengine.c.a.g slideInModifier;
    private org.andengine.c.a.g resumeHandler;
    private org.andengine.c.a.g fadeModifier;
    private float hiddenY;
    private float centerY;

    public PauseScene(MainActivity activity, LevelData levelData) {
        super(activity);

        this.levelData = levelData;
    }

    /**
     * Does nothing until createScene has set resumeHandler; after that, each call plays sound 11
     * and starts the slide back to hiddenY.
     */
    final void resume() {
        if (resumeHandler != null) {
            activity.soundManager.playSound(11);

            pauseMenuLayer.a(resumeHandler);
        }
    }

    @Override
    public final void createScene() {
        this.pauseScene = new org.andengine.c.d.e();

        org.andengine.opengl.d.e vbom = this.activity.o();

        this.pauseTexture = this.activity.gameTextures.getTexture(42);

        this.pauseMenuLayer = new org.andengine.c.f.e((activity.camera.f() + activity.camera.j() / 2.0f) - pauseTexture.b() / 2.0f, (activity.camera.h() + activity.camera.k() / 2.0f) - pauseTexture.c() / 2.0f,
                this.pauseTexture, vbom);
        // The slide-in starts here and the resume slide ends here.
        this.hiddenY = this.activity.camera.i();
        // This is the same y expression as the layer's own y, so centerY matches where the layer is
        // placed.
        this.centerY = (activity.camera.h() + activity.camera.k() / 2.0f) - pauseTexture.c() / 2.0f;
        // The first argument, 1/4f, is the duration shared by all three modifiers, and this class
        // as the last argument routes each of their completions to a(modifier, item).
        this.slideInModifier = new org.andengine.c.a.m(1 / 4f, hiddenY, centerY, this);
        // Same arguments as slideInModifier, but hiddenY and centerY are passed in reverse order.
        this.resumeHandler = new org.andengine.c.a.m(1 / 4f, centerY, this.hiddenY, this);
        this.fadeModifier = new org.andengine.c.a.b(1 / 4f, this);

        // Pause label
        this.pauseLabel = new PressableText(80, 20, FontManager.fontLargeBlack, this.activity.getString(R.string.game_paused),
                org.andengine.e.a_2.LEFT, vbom);

        // Highlight sprite
        org.andengine.opengl.c.c.b highlight = this.activity.gameTextures.getTexture(17);

        this.highlightSprite = new org.andengine.c.f.e(420, 40, highlight, vbom);
        // b(false) here is undone by b(true) only when fadeModifier reports done, once the
        // slide-in has finished.
        this.highlightSprite.b(false);
        // f(25.0f) is applied once, at build time.
        this.highlightSprite.f(25.0f);

        // Level stats labels
        this.levelIdLabel = new PressableText(80, 90, FontManager.fontMediumBlack, levelData.levelID, org.andengine.e.a_2.LEFT, vbom);
        this.levelNameLabel = new PressableText(170, 90, FontManager.fontMediumBlack, levelData.name, org.andengine.e.a_2.LEFT, vbom);
        this.bestTimeLabel = new PressableText(80, 140, FontManager.fontSmallBlack, this.activity.getString(R.string.levelCompletedBestTimeFormat), org.andengine.e.a_2.LEFT, vbom);

        // A highscore of 0 counts as no record; any other value is divided by 1000 for the format
        // string, so 83450 is passed as 83.45.
        if (levelData.highscore == 0) {
            this.bestTimeLabel.a("Highscore: None");
        } else {
            this.bestTimeLabel.a(String.format(this.activity.getString(R.string.levelCompletedBestTimeFormat), levelData.highscore / 1000.0f));
        }

        String letters = this.activity.getString(R.string.levelCompletedLetters);
        this.lettersLabel = new PressableText(80, 170, FontManager.fontSmallBlack, letters,
                org.andengine.e.a_2.LEFT, vbom);

        // Stars sprite
        org.andengine.opengl.c.c.f stars = this.activity.gameTextures.getTiledTexture(12);
        this.starsSprite = new org.andengine.c.f.f(160, 145,
                stars, vbom);
        this.starsSprite.g(0.6f);

        // Frames are offset by one from the star count: 1, 2 and 3 stars pick frames 2, 3 and 4,
        // while 0, negative values or anything above 3 fall to frame 1.
        switch (this.levelData.numStars) {
            case 1:
                this.starsSprite.a(2);
                break;

            case 2:
                this.starsSprite.a(3);
                break;

            case 3:
                this.starsSprite.a(4);
                break;

            default:
                this.starsSprite.a(1);
        }

        // Buttons
        org.andengine.c.f.e btn;
        // The buttons get activity.scene, not pauseScene, as their parent argument, even though
        // the layer below also receives them.
        org.andengine.c.d.e parent = this.activity.scene;
        Runnable callback;
        org.andengine.opengl.c.c.b texture;

        // Resume button
        texture = this.activity.gameTextures.getTexture(46);
        btn = new org.andengine.c.f.e(510, 210, texture, vbom);
        callback = new ResumeClickListener(this);
        this.resumeButton = new PressScaleButton(parent, btn, callback);

        // World Map button
        texture = this.activity.gameTextures.getTexture(13);
        btn = new org.andengine.c.f.e(220, 220, texture, vbom);
        callback = new WorldMapClickListener(this);
        this.worldMapButton = new PressScaleButton(parent, btn, callback);

        // Restart button
        texture = this.activity.gameTextures.getTexture(47);
        btn = new org.andengine.c.f.e(360, 220, texture, vbom);
        callback = new RestartClickListener(this);
        this.restartButton = new PressScaleButton(parent, btn, callback);

        // Options button
        texture = this.activity.gameTextures.getTexture(16);
        btn = new org.andengine.c.f.e(80, 220, texture, vbom);
        // This button opens OptionsScene through OptionsClickListener.
        callback = new OptionsClickListener(this);
        this.optionsButton = new PressScaleButton(parent, btn, callback);

        this.pauseMenuLayer.c(this.highlightSprite);
        this.pauseMenuLayer.c(this.pauseLabel);
        this.pauseMenuLayer.c(this.levelIdLabel);
        this.pauseMenuLayer.c(this.levelNameLabel);
        this.pauseMenuLayer.c(this.bestTimeLabel);
        this.pauseMenuLayer.c(this.lettersLabel);
        this.pauseMenuLayer.c(this.starsSprite);
        this.pauseMenuLayer.c(this.worldMapButton);
        this.pauseMenuLayer.c(this.restartButton);
        this.pauseMenuLayer.c(this.optionsButton);
        this.pauseMenuLayer.c(this.resumeButton);

        // Register sprites
        this.pauseScene.c(this.pauseMenuLayer);

        this.pauseScene.a(false);
        super.clearEntities();

        this.scene = this.pauseScene;

        // Called after super.clearEntities() and after scene is set, with the four buttons in the
        // order restart, world map, options, resume.
        addEntities(this.restartButton, this.worldMapButton, this.optionsButton, this.resumeButton);
    }

    @Override
    public final void a(Object testdata) {

    }

    // Called when one of the slide or fade modifiers has finished
    @Override
    public final void a(org.andengine.e.i.g modifier, Object item) {
        if (modifier.equals(this.resumeHandler)) {
            // The exiting flag makes sure only one BACK transition is sent, even if this completion
            // is reported again.
            if (!exiting) {
                exiting = true;
                this.activity.sceneManager.transition(new StateTransition(TransitionType.BACK));
            }
        } else if (modifier.equals(this.slideInModifier)) {
            // The fade starts only once the slide-in has ended, so the highlight is never revealed
            // while the layer is still moving.
            this.highlightSprite.a(this.fadeModifier);
        } else if (modifier.equals(this.fadeModifier)) {
            // Sound 7 and b(true) come together at the end of the fade, which is the last step of
            // the opening sequence.
            this.activity.soundManager.playSound(7);

            this.highlightSprite.b(true);
        }
    }

    @Override
    public final void reset() {
        this.pauseScene.I();
        this.pauseScene.H();
    }

    @Override
    public final void attach() {
        super.attach();
        this.activity.soundManager.playSound(10);

        this.pauseMenuLayer.a(this.slideInModifier);

        this.activity.scene.a(this.pauseScene, true, false);
    }

    @Override
    public final void detach() {
        super.detach();

        // Following is turned off before activity.scene.b(), whatever its state was before the
        // pause.
        this.activity.camera.setFollowing(false);
        this.activity.scene.b();
    }

    @Override
    public final void onEnter() {
        // Entering goes straight to the world map through the same ACTION as the world map button.
        this.activity.sceneManager.transition(new StateTransition(TransitionType.ACTION, "worldmap"));
    }

    @Override
    public final void onExit() {
        // Exiting reuses resume(), so it takes the same reverse slide and the same one-time BACK
        // guard as the resume button.
        this.resume();
    }

    /**
     * Declared after the methods but assigned in createScene, and used by resume, attach and the
     * layout code.
     */
    private org.andengine.c.f.e pauseMenuLayer;
}
