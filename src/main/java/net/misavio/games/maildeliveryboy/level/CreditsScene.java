/*
 * Builds a credits panel that holds the app name, the version, the company, one label per entry of
 * the developers string array and a musician line, all at x 300. The panel then moves between an
 * offscreen x and a centred x. createScene must run first, because it creates the scene, the panel
 * and both modifier objects that the other methods use. attach plays sound 10, passes
 * slideInModifier to the panel and then hands the scene to activity.scene. onEnter and onExit both
 * play sound 11 and pass backButtonHandler. When the callback reports backButtonHandler, a BACK
 * transition follows.
 */
package net.misavio.games.maildeliveryboy.level;

import java.util.ArrayList;

import net.misavio.games.maildeliveryboy.FontManager;
import net.misavio.games.maildeliveryboy.MainActivity;
import net.misavio.games.maildeliveryboy.R;
import net.misavio.text.PressableText;

import org.andengine.c.a_2;

public final class CreditsScene extends GameState implements org.andengine.c.a.h {
    private org.andengine.c.d.e creditsScene;
    private a_2 panelSprite;
    private PressableText titleLabel;
    private PressableText versionLabel;
    private PressableText companyLabel;
    private PressableText musicianLabel;
    private org.andengine.opengl.c.c.b panelTexture;
    private ArrayList<PressableText> developerLabels = new ArrayList<>();
    /**
     * Built from startX to centerX, with no listener argument, so its own finish leads to no
     * transition here.
     */
    private org.andengine.c.a.g slideInModifier;
    /**
     * Built with centerX and startX in reverse order and with this class as the last argument,
     * which ties it to the completion callback below.
     */
    private org.andengine.c.a.g backButtonHandler;
    private float startX;
    private float centerX;

    public CreditsScene(MainActivity activity) {
        super(activity);
    }


    @Override
    public final void createScene() {
        this.creditsScene = new org.andengine.c.d.e();
        org.andengine.opengl.d.e vbom = this.activity.o();

        // versionName first holds the app name for the title and is then reused for the version
        // text.
        String versionName = this.activity.getString(R.string.app_name);
        this.titleLabel = new PressableText(300.0f, 20.0f, FontManager.fontMediumBlack,
                versionName, org.andengine.e.a_2.CENTER, vbom);

        versionName = "Version: " + this.activity.getVersionName();
        this.versionLabel = new PressableText(300.0f, 65.0f, FontManager.fontSmallBlack, versionName,
                org.andengine.e.a_2.CENTER, vbom);

        this.companyLabel = new PressableText(300.0f, 110.0f, FontManager.fontMediumBlack,
                this.activity.getString(R.string.company), org.andengine.e.a_2.CENTER, vbom);

        // Each developer adds 40 before its label, so with two developers the labels sit at 160
        // and 200, just under the company label at 110.
        float y = 120.0f;

        for (String developer: this.activity.getResources().getStringArray(R.array.developers)) {
            y += 40.0f;

            this.developerLabels.add(new PressableText(300.0f, y, FontManager.fontSmallBlack, developer,
                    org.andengine.e.a_2.CENTER, vbom));
        }

        // The gap of 60 puts the musician line at 260 after two developers, or at 180 when the
        // array is empty.
        y += 60.0f;

        this.musicianLabel = new PressableText(300.0f, y, FontManager.fontSmallBlack,
                this.activity.getString(R.string.musician) + " (Music)", org.andengine.e.a_2.CENTER, vbom);

        // Load the credits panel
        this.panelTexture = this.activity.gameTextures.getTexture(42);
        // With f() = 0 and panelTexture.b() = 600, startX is -600.
        this.startX = this.activity.camera.f() - panelTexture.b();
        // With f() = 0, j() = 800 and b() = 600, centerX is 0 + 400 - 300 = 100, the x that the
        // slide-in ends on and the slide-out starts from.
        centerX = (activity.camera.f() + activity.camera.j() / 2.0f) - panelTexture.b() / 2.0f;
        this.panelSprite = new org.andengine.c.f.e(startX, (activity.camera.h() + activity.camera.k() / 2.0f) - panelTexture.c() / 2.0f,
                panelTexture, vbom);
        this.slideInModifier = new org.andengine.c.a.l(startX, centerX);
        this.backButtonHandler = new org.andengine.c.a.l(centerX, startX, this);

        this.panelSprite.c(this.titleLabel);
        this.panelSprite.c(this.versionLabel);
        this.panelSprite.c(this.companyLabel);
        for (PressableText developerLabel: this.developerLabels)
            this.panelSprite.c(developerLabel);
        this.panelSprite.c(this.musicianLabel);

        // Register sprites
        this.creditsScene.a(false);
        this.creditsScene.c(this.panelSprite);

        // Runs after the panel is registered and before scene is set, so that this state publishes
        // a finished scene.
        super.clearEntities();

        this.scene = this.creditsScene;
    }

    @Override
    public final void a(Object testdata) {

    }

    // Called when a slide modifier has finished
    @Override
    public final void a(org.andengine.e.i.g modifier, Object item) {
        // Only the outgoing slide triggers BACK, after the panel has finished moving.
        if (modifier.equals(this.backButtonHandler)) {
            this.activity.sceneManager.transition(new StateTransition(TransitionType.BACK));
        }
    }

    @Override
    public final void reset() {
        // Calls I() and then H() on the credits scene, without rebuilding anything that
        // createScene made.
        this.creditsScene.I();
        this.creditsScene.H();
    }

    @Override
    public final void attach() {
        super.attach();
        this.activity.soundManager.playSound(10);

        // The slide-in is started before the scene is handed to activity.scene, so the panel
        // begins at startX.
        this.panelSprite.a(this.slideInModifier);

        this.activity.scene.a(this.creditsScene, true, false);
    }

    @Override
    public final void detach() {
        super.detach();

        this.activity.scene.b();
    }

    @Override
    public final void onEnter() {
        // Same body as onExit, so either event plays sound 11 and slides the panel out, and the
        // BACK transition follows only when that slide reports done.
        this.activity.soundManager.playSound(11);
        this.panelSprite.a(this.backButtonHandler);
    }

    @Override
    public final void onExit() {
        this.activity.soundManager.playSound(11);
        this.panelSprite.a(this.backButtonHandler);
    }
}
