/*
 * Results panel for a finished level. The constructor works out the star count, saves the result
 * and decides whether the run is a new best. createScene builds one panel sprite holding every
 * text, star and button, and makes it this state's scene. attach fills in the times and starts
 * introSequence. The completion callbacks in a() then drive a chain of fades and a delay that
 * reveal the rows one after another and finally enable the next button. The button runnables each
 * receive this scene.
 */
package net.misavio.games.maildeliveryboy.level;

import net.misavio.games.maildeliveryboy.FontManager;
import net.misavio.games.maildeliveryboy.LevelData;
import net.misavio.games.maildeliveryboy.LevelSelectScene;
import net.misavio.games.maildeliveryboy.MainActivity;
import net.misavio.games.maildeliveryboy.R;
import net.misavio.text.PressScaleButton;
import net.misavio.text.PressableText;

import org.andengine.e.a_2;

public final class ResultsScene extends GameState implements org.andengine.c.a.h {
    /**
     * The modifiers are kept as fields so that a() can tell, by equals, which one has just
     * finished.
     */
    private org.andengine.c.a.l panelMover;
    private org.andengine.c.a.a letterFader, timeFader, bestTimeFader;
    private org.andengine.c.a.b delay;
    private net.misavio.text.PressableText levelNameText;
    private net.misavio.text.PressScaleButton restartButton, worldmapButton, nextButton, shareButton;
    private org.andengine.c.f.e nextButtonSprite;
    private org.andengine.c.f.f star1Sprite,star2Sprite,star3Sprite;
    private org.andengine.c.f.e clockSprite;
    /**
     * levelIdText and timeText are package-visible, unlike the other texts, so other classes in
     * this package can read them.
     */
    PressableText levelIdText,timeText;
    private PressableText bestTimeText,titleText,threeStarTimeText,twoStarTimeText;
    private org.andengine.c.f.e panelSprite;
    private org.andengine.c.d.e panelScene;
    private org.andengine.c.a.n introSequence;
    /**
     * Decided once, in the constructor. It selects whether letterFader or delay enables the next
     * button, and which time attach puts in the best-time row.
     */
    private boolean newBestTime= false;
    private final LevelSelectScene levelSelectScene;
    /**
     * completionTime is in seconds as passed in; the saved time is derived from it in
     * milliseconds.
     */
    private float completionTime;
    private int levelIndex;
    private LevelData levelData;
    /**
     * bestTime holds the previous best in seconds, and starCount holds the stars to display for
     * this run.
     */
    private float bestTime;
    private int starCount;

    /**
     * Reads the stored result before saveLevelResult below overwrites it, so bestTime and the star
     * count reflect the previous best.
     */
    public ResultsScene(MainActivity activity,LevelSelectScene levelSelectScene, float completionTime, int levelIndex) {
        super(activity);
        this.levelSelectScene=levelSelectScene;
        this.completionTime = completionTime;
        // levelIndex is used only to tell saveLevelResult which level to store; levelData itself
        // comes from getCurrentLevelData.
        this.levelIndex=levelIndex;
        levelData = levelSelectScene.getCurrentLevelData();
        // highscore is in milliseconds and bestTime is in seconds, e.g. 12500 gives 12.5f. A value
        // of 0 means no time has been recorded yet.
        bestTime = (float) levelSelectScene.getCurrentLevelData().highscore / 1000f;
        // Truncates to whole milliseconds, so 12.3456 s becomes 12345.
        int time = (int) (completionTime * 1000f);
        // Example with targets of 30000 and 45000 ms: a 29999 ms run scores 3, a 40000 ms run
        // scores 2 and a 45000 ms run scores 1, unless 3 was already stored.
        starCount = levelSelectScene.getCurrentLevelData().numStars;
        // A stored three is kept. Below that, the count comes from this run alone, so a slower run
        // can lower a stored two to one.
        if(starCount<3){
            // The comparisons are strict, so a time equal to threeLetterTime earns only two stars.
            if(time<levelData.threeLetterTime)
                starCount =3;
            else if(time< levelData.twoLetterTime)
                starCount =2;
            else
                starCount =1;
        }
        // The result is saved as soon as the scene is constructed, before anything is shown.
        levelSelectScene.saveLevelResult(time, starCount,this.levelIndex);

        // Compares in seconds. A bestTime of 0 means there was no earlier time, so any finish
        // counts as a new best.
        if(completionTime<bestTime || bestTime==0f) newBestTime = true;
    }

    /**
     * Must run before attach and reset, which use panelScene, the panel's children and the
     * modifiers built here.
     */
    @Override
    public void createScene() {
        org.andengine.opengl.d.e manager = activity.o();
        panelScene = new org.andengine.c.d.e();

        // timeFader, bestTimeFader and letterFader each take 0.7 s. delay takes 1 s.
        timeFader = new org.andengine.c.a.a(0.7f, 0,1f, this);
        bestTimeFader = new org.andengine.c.a.a(0.7f, 0,1f, this);
        letterFader = new org.andengine.c.a.a(0.7f, 0,1f, this);
        // Each of these four gets this scene as its last argument, and this scene's a(modifier,
        // item) advances the chain; the title's fader in a() is built without it.
        delay = new org.andengine.c.a.b(1f, this);

        String str = activity.getString(R.string.levelCompletedLetters);
        titleText = new PressableText(120f, 150f, FontManager.fontMediumBlack, str, a_2.LEFT, manager);
        // The title, the stars, the target rows, the two time texts and the clock all start with
        // false passed to b, and the chain in a() later passes true.
        titleText.b(false);

        org.andengine.opengl.c.c.f star1 = activity.gameTextures.getTiledTexture(8);
        star1Sprite = new org.andengine.c.f.f(280f, 135f, star1, manager);
        star1Sprite.b(false);
        // The star sprites share tiled region 8 and differ by the index passed to a: 1 for
        // star2Sprite, 2 for star3Sprite, and 0 to 2 for star1Sprite depending on the count.
        star1Sprite.a(0);

        org.andengine.opengl.c.c.f star2 = activity.gameTextures.getTiledTexture(8);
        star2Sprite = new org.andengine.c.f.f(100f, 180f, star2, manager);
        star2Sprite.a(1);
        star2Sprite.g(0.6f);

        str = activity.getString(R.string.levelCompletedLetterTimeFormat);
        // Both target rows start with the raw format pattern. a() later passes their a method
        // formatted times or empty strings once the count is known.
        twoStarTimeText = new PressableText(260f, 205f,FontManager.fontSmallBlack, str, a_2.LEFT, manager);
        star2Sprite.b(false);
        twoStarTimeText.b(false);

        org.andengine.opengl.c.c.f star3 = activity.gameTextures.getTiledTexture(8);
        star3Sprite = new org.andengine.c.f.f(100f, 215f, star3, manager);
        star3Sprite.a(2);
        star3Sprite.g(0.6f);

        threeStarTimeText = new PressableText(260f, 240f,FontManager.fontSmallBlack, str, a_2.LEFT, manager);
        star3Sprite.b(false);
        threeStarTimeText.b(false);

        levelIdText = new PressableText(30f, 20f,FontManager.fontMediumBlack, levelData.levelID, a_2.LEFT, manager);
        levelNameText = new PressableText(120f, 15f,FontManager.fontLargeBlack, levelData.name, a_2.LEFT, manager);

        str = activity.getString(R.string.levelCompletedTimeFormat);
        // timeText and bestTimeText start with the raw format pattern, and attach passes them the
        // formatted times before the chain reaches them.
        timeText = new PressableText(120f, 65f,FontManager.fontMediumBlack, str, a_2.LEFT, manager);
        str = activity.getString(R.string.levelCompletedBestTimeFormat);
        bestTimeText = new PressableText(120f, 105f,FontManager.fontMediumBlack, str, a_2.LEFT, manager);

        timeText.b(false);
        bestTimeText.b(false);

        org.andengine.opengl.c.c.b clock = activity.gameTextures.getTexture(41);
        clockSprite = new org.andengine.c.f.e(390f, 60f, clock, manager);
        clockSprite.b(false);
        clockSprite.f(37f);

        org.andengine.opengl.c.c.b shareTexture = activity.gameTextures.getTexture(18);
        org.andengine.c.f.e buttonSprite = new org.andengine.c.f.e(30f, 277f, shareTexture, manager);
        shareButton = new PressScaleButton(activity.scene, buttonSprite, new ShareScoreRunnable(ResultsScene.this));

        org.andengine.opengl.c.c.b worldmapTexture = activity.gameTextures.getTexture(13);
        buttonSprite = new org.andengine.c.f.e(210f, 280f, worldmapTexture, manager);
        worldmapButton = new PressScaleButton(activity.scene, buttonSprite, new WorldMapRunnable(ResultsScene.this));

        org.andengine.opengl.c.c.b restartTexture = activity.gameTextures.getTexture(47);
        org.andengine.c.f.e restartButtonSprite = new org.andengine.c.f.e(350f, 280f, restartTexture, manager);
        restartButton = new PressScaleButton(activity.scene, restartButtonSprite, new RestartRunnable(ResultsScene.this));

        org.andengine.opengl.c.c.b nextTexture = activity.gameTextures.getTexture(43);
        nextButtonSprite = new org.andengine.c.f.e(530f, 248f, nextTexture, manager);
        nextButton = new PressScaleButton(activity.scene, nextButtonSprite, new NextLevelRunnable(ResultsScene.this));

        // The next button stays disabled and dimmed until the intro chain reaches letterFader or
        // delay.
        nextButton.setEnabled(false);
        nextButtonSprite.a(0.5f, 0.5f, 0.5f);

        org.andengine.opengl.c.c.b texture = activity.gameTextures.getTexture(42);
        // Example: with camera.f() 0, camera.j() 800 and texture.b() 600, centerX is 0 + 400 - 300
        // = 100, and panelY is camera.h() plus 10.
        final float hiddenX = activity.camera.g();
        final float centerX = activity.camera.f() + activity.camera.j() / 2f - texture.b() / 2f;
        final float panelY = activity.camera.h() + 10f;

        // The panel starts at panelY, and panelMover is given centerX. Both use the same hiddenX.
        panelSprite = new org.andengine.c.f.e(hiddenX, panelY, texture, manager);
        org.andengine.e.i.a.a ease = org.andengine.e.i.a.a.a();
        panelMover = new org.andengine.c.a.l(0.6f, hiddenX, centerX, this, ease);

        org.andengine.e.i.a.a ease2 = org.andengine.e.i.a.a.a();
        org.andengine.c.a.q rotation = new org.andengine.c.a.q(ease2);

        org.andengine.e.i.a.c ease3 = org.andengine.e.i.a.c.a();
        // panelMover sits inside introSequence. Every later step in a() waits for it, so nothing
        // past the panel appears unless attach() runs introSequence.
        org.andengine.c.a.g[] shapeModifiers = {new org.andengine.c.a.r(ease3), panelMover, rotation};
        introSequence = new org.andengine.c.a.n(shapeModifiers);

        // Every text, star, clock and button is added to panelSprite. panelScene receives only the
        // panel.
        panelSprite.c(levelIdText);
        panelSprite.c(levelNameText);
        panelSprite.c(timeText);
        panelSprite.c(bestTimeText);
        panelSprite.c(shareButton);
        panelSprite.c(restartButton);
        panelSprite.c(worldmapButton);
        panelSprite.c(nextButton);
        panelSprite.c(titleText);
        panelSprite.c(star1Sprite);
        panelSprite.c(star2Sprite);
        panelSprite.c(twoStarTimeText);
        panelSprite.c(star3Sprite);
        panelSprite.c(threeStarTimeText);
        panelSprite.c(clockSprite);
        panelScene.c(panelSprite);
        panelScene.a(false);

        // Entities are cleared before scene is replaced. Only the four buttons are registered
        // afterwards.
        clearEntities();
        scene = panelScene;
        addEntities(shareButton, restartButton, worldmapButton, nextButton);
    }

    /**
     * Left empty; only the two-argument a below drives the chain.
     */
    @Override
    public void a(Object data) {}

    @Override
    public void a(org.andengine.e.i.g modifier, Object item) {
        // The steps run as a chain: panelMover, then timeFader, then bestTimeFader, then
        // letterFader and delay together. Each branch starts the next step.
        if(modifier.equals(panelMover)){
            // Sound 10 plays at the end of each of the first three steps.
            activity.soundManager.playSound(10);
            timeText.b(true);
            timeText.a(timeFader);
        }
        // These are separate ifs, but only one modifier can match a callback, so each callback
        // advances the chain by one step.
        if (modifier.equals(timeFader)) {
            activity.soundManager.playSound(10);
            bestTimeText.b(true);
            bestTimeText.a(bestTimeFader);
        }
        if (modifier.equals(bestTimeFader)) {
            activity.soundManager.playSound(10);
            // The title and star1Sprite are passed true together, and star1Sprite then carries
            // letterFader.
            star1Sprite.b(true);
            titleText.b(true);
            // With three stars only star1Sprite remains, so both target-time rows are emptied and
            // hidden.
            if(starCount ==3) {
                star1Sprite.a(2);
                star3Sprite.b(false);
                threeStarTimeText.a("");
                threeStarTimeText.b(false);
                star2Sprite.b(false);
                twoStarTimeText.a("");
                twoStarTimeText.b(false);
            } else if(starCount ==2) {
                star1Sprite.a(1);
                star3Sprite.b(true);
                // For example, a threeLetterTime of 30000 is passed to the format as 30.0f.
                threeStarTimeText.a(String.format(activity.getString(net.misavio.games.maildeliveryboy.R.string.levelCompletedLetterTimeFormat), (float)levelData.threeLetterTime/1000f));
                threeStarTimeText.b(true);
                star3Sprite.a(2);
                star2Sprite.b(false);
                twoStarTimeText.a("");
                twoStarTimeText.b(false);
            }  else {
                star1Sprite.a(0);
                star3Sprite.b(true);
                threeStarTimeText.a(String.format(activity.getString(net.misavio.games.maildeliveryboy.R.string.levelCompletedLetterTimeFormat), (float)levelData.threeLetterTime/1000f));
                threeStarTimeText.b(true);
                star3Sprite.a(2);
                star2Sprite.b(true);
                twoStarTimeText.a(String.format(activity.getString(net.misavio.games.maildeliveryboy.R.string.levelCompletedLetterTimeFormat), (float)levelData.twoLetterTime/1000f));
                twoStarTimeText.b(true);
                star2Sprite.a(1);
            }
            // letterFader and delay start together. The next button is enabled by whichever branch
            // matches newBestTime.
            star1Sprite.a(letterFader);
            // The title fades alongside on its own modifier, so letterFader is ticked once a frame.
            titleText.a(new org.andengine.c.a.a(0.7f, 0, 1f));
            clockSprite.a(delay);
        }
        if(modifier.equals(letterFader)) {
            // Without a new best, the button is enabled when letterFader ends, after 0.7 s.
            if(!newBestTime){
                nextButtonSprite.a(1,1,1);
                nextButton.setEnabled(true);
            }
        }
        if(modifier.equals(delay)){
            // With a new best, the clock and sound 7 wait for the 1 s delay, and the button is
            // enabled then.
            if(newBestTime){
                activity.soundManager.playSound(7);
                clockSprite.b(true);
                nextButtonSprite.a(1,1,1);
                nextButton.setEnabled(true);
            }
        }
    }

    @Override
    public void reset() {
        panelScene.I();
        panelScene.H();
    }

    /**
     * Every attach reformats both time rows and restarts introSequence. Example: completionTime
     * 12.3456 against a bestTime of 12.5 set newBestTime, so both rows use 12.3456; against a
     * bestTime of 11.0 the best row keeps 11.0.
     */
    @Override
    public void attach() {
        super.attach();
        // panelScene is passed with true and false here, and detach pairs this call with
        // activity.scene.b().
        activity.scene.a(panelScene, true,false);

        // completionTime is in seconds, the same unit as bestTime.
        timeText.a(String.format(activity.getString(R.string.levelCompletedTimeFormat), completionTime));
        // bestTime is the previous best. On a new best, this run's time is shown in its place.
        if (!newBestTime)
            bestTimeText.a(String.format(activity.getString(R.string.levelCompletedBestTimeFormat), bestTime));
        else
            bestTimeText.a(String.format(activity.getString(R.string.levelCompletedBestTimeFormat), completionTime));

        // Starts the chain handled in a().
        panelSprite.a(introSequence);
        // The ad is hidden before it is shown, so it is shown again each time this scene attaches.
        activity.hideAd();
        activity.showAd();
        // A new AdErrorListener holding this scene is set on every attach and replaces the
        // adView's previous listener.
        activity.adView.setAdListener(new AdErrorListener(this));
    }

    @Override
    public void detach() {
        super.detach();
        // An interstitial ad is shown every time this scene is left.
        activity.showInterstitialAd();
        // This pairs with the activity.scene.a call made in attach.
        activity.scene.b();
    }

    @Override
    public void onEnter() {
        // Entering issues the same "worldmap" action as the world map button.
        activity.sceneManager.transition(new StateTransition(TransitionType.ACTION, "worldmap"));
    }

    @Override
    public void onExit() {}

    /**
     * Sends the same ACTION transition as onEnter, carrying "next" instead of "worldmap".
     */
    protected void onNextLevel(){
        activity.sceneManager.transition(new StateTransition(TransitionType.ACTION, "next"));
    }
}
