/*
 * Driven by callbacks: loadResources builds background, has the subclass fill it through addItems
 * and starts the first fade-in. From then on each finished modifier reaches a(pModifier, pItem),
 * which starts the next phase. The flags fadingIn, transitioning and pendingAdvance record the
 * running phase so processTouch can cut a slide short. The skip button pushes getNextState without
 * waiting for the sequence.
 */
package net.misavio.games.maildeliveryboy.level;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import net.misavio.games.maildeliveryboy.MainActivity;
import net.misavio.text.PressScaleButton;

import org.andengine.input.a.a_2;

/**
 * Shows items one at a time. fadeInModifier runs first, then slideModifier moves the item from start
 * to end position, then fadeOutModifier runs before the next item. After the last item,
 * getNextState is pushed.
 */
public abstract class SequenceGameState extends LoadableGameState implements org.andengine.c.a.h {
    //========== [Constants] =======================================
    protected static float stepDuration = 2.0f;
    /**
     * Gap left between a label and the background's k_ value in both label modifiers; it is also
     * the skip button's y coordinate.
     */
    protected static float itemSpacing = 10.0f;
    protected static float sceneWidth = MainActivity.cameraWidth;
    protected static float sceneHeight = 480;
    //========== [Entities] ========================================
    private org.andengine.c.c.b background;
    private org.andengine.c.c.b fadeCover;
    private org.andengine.c.a.g fadeOutModifier;
    private org.andengine.c.a.g fadeInModifier;
    private org.andengine.c.a.g slideModifier;
    /**
     * Set when a slide starts and cleared by advanceItem, so the slide's end and a touch cannot
     * both advance the same item.
     */
    private boolean pendingAdvance;
    private boolean transitioning;
    /**
     * True from animateItem until the fade-in callback; touches do nothing meanwhile.
     */
    private boolean fadingIn;
    private PressScaleButton skipButton;
    //========== [Data] ============================================
    private int currentIndex = 0;
    private int selectedIndex = -1;
    /**
     * The three lists are parallel: index i holds item i's sprite, label and total duration, in
     * stepDuration's unit.
     */
    private ArrayList itemSprites = new ArrayList();
    private ArrayList labelSprites = new ArrayList();
    private ArrayList itemDurations = new ArrayList();
    private boolean showSkipButton = true;
    private boolean acceptingInput = true;

    //========== [Implementations] =================================
    public SequenceGameState(final MainActivity activity) {
        super(activity);
    }

    /**
     * Starts the fade-in of item index: fadeCover goes to the sprite's c and runs fadeInModifier
     * over half of stepDuration. The label's modifier takes its last two values from the
     * background's k_ down by the label's k_ plus itemSpacing; with k_ values 480 and 40, that is
     * 480 to 430.
     */
    private void animateItem(int index) {
        fadingIn = true;
        // Past the last item there is no sprite, so the modifier is put on background and the
        // listener still receives fadeInModifier.
        if (index < itemSprites.size()) {
            fadeInModifier = new org.andengine.c.a.a(stepDuration / 2, 1, 0, this, org.andengine.e.i.a.b.a());
            ((org.andengine.c.f.e)itemSprites.get(index)).c(fadeCover);
            fadeCover.a(fadeInModifier);
            org.andengine.c.a.k labelModifier = new org.andengine.c.a.k(stepDuration / 2,
                    ((org.andengine.c.f.e)labelSprites.get(index)).z(),
                    ((org.andengine.c.f.e)labelSprites.get(index)).z(),
                    background.k_(), background.k_() - ((org.andengine.c.f.e)labelSprites.get(index)).k_() - itemSpacing);
            ((org.andengine.c.f.e)labelSprites.get(index)).a(labelModifier);
        } else {
            fadeInModifier = new org.andengine.c.a.b(0, this);
            background.a(fadeInModifier);
        }
    }

    /**
     * Calls b(false) on every sprite and label through hideItems, then b(true) on the pair at
     * index; ArrayList.get throws for an index outside the lists, -1 included.
     */
    private void showItem(int index) {
        hideItems();
        ((org.andengine.c.f.e)itemSprites.get(index)).b(true);
        ((org.andengine.c.f.e)labelSprites.get(index)).b(true);
    }

    /**
     * Ends the running slide and starts its fade-out; pendingAdvance lets only the first call
     * after a slide begins do anything. currentIndex moves on here, so the fade-out callback
     * already sees the next item. The label modifier mirrors animateItem's, from 430 back to 480.
     */
    private void advanceItem() {
        if (pendingAdvance) {
            pendingAdvance = false;
            fadeCover.H();
            fadeCover.c_(0.0f);
            currentIndex++;
            showItem(selectedIndex);
            int selectedI = selectedIndex;
            transitioning = true;
            if (selectedI >= 0) {
                fadeOutModifier = new org.andengine.c.a.a(stepDuration / 2, 0, 1, this, org.andengine.e.i.a.c.a());
                ((org.andengine.c.f.e)itemSprites.get(selectedI)).c(fadeCover);
                fadeCover.a(fadeOutModifier);
                org.andengine.c.a.k labelModifier = new org.andengine.c.a.k(stepDuration / 2,
                        ((org.andengine.c.f.e)labelSprites.get(selectedI)).z(),
                        ((org.andengine.c.f.e)labelSprites.get(selectedI)).z(),
                        background.k_() - ((org.andengine.c.f.e)labelSprites.get(selectedI)).k_() - itemSpacing,
                        background.k_());
                ((org.andengine.c.f.e)labelSprites.get(selectedI)).a(labelModifier);
            } else {
                fadeOutModifier = new org.andengine.c.a.b(0, this);
                background.a(fadeOutModifier);
            }
        }
    }

    private void hideItems() {
        for (org.andengine.c.f.e item : (ArrayList<org.andengine.c.f.e>)itemSprites) {
            item.b(false);
        }
        for (org.andengine.c.f.e item : (ArrayList<org.andengine.c.f.e>)labelSprites) {
            item.b(false);
        }
    }

    /**
     * Answers BACK_STATE whatever the transition, so when a state above is popped,
     * PopStateRunnable pops this one as well.
     */
    @Override
    public StateTransition handleEvent(StateTransition transition) {
        switch (transition.getType()) {

        }
        return StateTransition.BACK_STATE;
    }

    /**
     * Appends item len to all three lists, with the sprite at getStartPosition. The label's d call
     * gets half the background's j_ minus half the label's (j_ values 800 and 200 give 300) and
     * the background's k_.
     */
    protected final void addItem(int pItemRes, int pLabelRes, float duration) {
        int len = itemSprites.size();
        Vector2 start = getStartPosition();
        org.andengine.c.f.e item = new org.andengine.c.f.e(start.x,
                start.y, activity.gameTextures.getTexture(pItemRes), activity.o());
        itemDurations.add(len, duration);
        itemSprites.add(len, item);
        background.c(item);
        org.andengine.c.f.e label = new org.andengine.c.f.e(0, 0,
                activity.gameTextures.getTexture(pLabelRes), activity.o());
        labelSprites.add(len, label);
        background.c(label);
        label.d(background.j_() / 2 - label.j_() / 2, background.k_());
    }

    @Override
    public final void a(Object pItem) {}

    @Override
    public final void a(org.andengine.e.i.g pModifier, Object pItem) {
        // Per item, the callbacks arrive in the order fadeInModifier, slideModifier,
        // fadeOutModifier.
        if (pModifier.equals(fadeOutModifier)) {
            transitioning = false;
            if (currentIndex < itemSprites.size()) {
                fadeCover.H();
                fadeCover.c_(1.0f);
                showItem(currentIndex);
                animateItem(currentIndex);
            } else activity.sceneManager.push(getNextState());
        } else if (pModifier.equals(fadeInModifier)) {
            fadingIn = false;
            int index = currentIndex;
            pendingAdvance = true;
            selectedIndex = index;
            showItem(index);
            Vector2 start = getStartPosition();
            Vector2 end = getEndPosition();
            // The slide gets the item's duration less the two half-step fades: duration 5 with
            // stepDuration 2 slides for 3.
            slideModifier = new org.andengine.c.a.k((Float)itemDurations.get(index) - stepDuration, start.x,
                    end.x, start.y, end.y, this);
            ((org.andengine.c.f.e)itemSprites.get(index)).a(slideModifier);

        } else if (pModifier.equals(slideModifier)) {
            advanceItem();
        }
    }

    @Override
    public final void reset() {
        currentIndex = 0;
        selectedIndex = -1;
        hideItems();
    }

    @Override
    public final boolean processTouch(a_2 event) {
        super.processTouch(event);

        if (acceptingInput) {
            // If we have a pending movement, we currently have an item sliding. In that case, input should move things along
            if (!fadingIn && !transitioning && pendingAdvance) {
                advanceItem();
            }
        }
        return false;
    }

    @Override
    public void detach() {
        super.detach();

        activity.scene.a(true);
        activity.scene.a(new org.andengine.c.d.a.a(0, 0, 0));
        background.H();
    }

    @Override
    public void onEnter() {
        activity.sceneManager.transition(new StateTransition(TransitionType.BACK));
    }

    @Override
    public void onExit() {
        activity.sceneManager.transition(new StateTransition(TransitionType.BACK));
    }

    /**
     * Called from LoadResourcesTask.doInBackground, so it runs off the UI thread; the first
     * fade-in starts before attachResources passes background to the scene.
     */
    @Override
    protected final void loadResources() {
        activity.scene.I();
        org.andengine.opengl.d.e bufferObjectManager = activity.o();
        // background must exist before addItems, because addItem attaches sprites and labels
        // to it.
        background = new org.andengine.c.c.b(activity.camera.f(), activity.camera.h(), MainActivity.cameraWidth, 480, bufferObjectManager);
        background.b(0, 0, 0, 1);
        // let the subclass add its items now that the background exists
        addItems();
        fadeCover = new org.andengine.c.c.b(0, 0, sceneWidth, sceneHeight, bufferObjectManager);
        fadeCover.b(0, 0, 0, 1);

        currentIndex = 0;
        selectedIndex = -1;
        hideItems();
        fadeCover.c_(1.0f);
        showItem(currentIndex);
        animateItem(currentIndex);
        // The skip button pushes getNextState through NextStateRunnable; disableSkipButton has
        // effect only when called before this check, for example from addItems.
        if (showSkipButton) {
            skipButton = new PressScaleButton(activity.scene, new org.andengine.c.f.e(645, itemSpacing,
                    activity.gameTextures.getTexture(43), bufferObjectManager), new NextStateRunnable(this));
            background.c(skipButton);
            addEntity(skipButton);
        }
    }

    /**
     * Runs on every attach after loading; the scene's c(background) call is skipped while
     * background.w() returns true.
     */
    @Override
    protected void attachResources() {
        activity.scene.a(true);
        activity.scene.a(new org.andengine.c.d.a.a(0, 0, 0));
        if (!background.w()) activity.scene.c(background);
    }
    
    protected abstract void addItems();
    
    protected abstract Vector2 getStartPosition();
    
    protected abstract Vector2 getEndPosition();
    
    protected final void enableInput() {
        acceptingInput = true;
    }
    
    protected abstract GameState getNextState();
    
    protected final void disableSkipButton() {
        showSkipButton = false;
    }
}
