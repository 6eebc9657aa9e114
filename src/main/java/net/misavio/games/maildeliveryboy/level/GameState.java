/*
 * Base for one game screen. It keeps a duplicate-free list of PressScaleButton entities, which
 * attach passes to the scene's a and detach passes to its b. The entered and exited flags let
 * onEnter and onExit run at most once each per attach. Touches go from onSceneTouch to
 * processTouch, which releases every entity's press. handleEvent answers a transition from a state
 * popped above this one; by default it resumes.
 */
package net.misavio.games.maildeliveryboy.level;

import java.util.ArrayList;

import net.misavio.games.maildeliveryboy.MainActivity;
import net.misavio.text.PressScaleButton;

import org.andengine.input.a.a_2;

public abstract class GameState {
    protected org.andengine.c.d.e scene;
    protected final MainActivity activity;
    private ArrayList entities;
    private boolean entered;
    private boolean exited;

    public GameState(MainActivity activity) {
        this.activity = activity;
        entities = new ArrayList();
    }

    public StateTransition handleEvent(StateTransition event) {
        return StateTransition.RESUME_STATE;
    }

    public abstract void createScene();

    public final void addEntity(PressScaleButton entity) {
        if (!entities.contains(entity)) entities.add(entity);
    }

    public final void addEntities(PressScaleButton... entities) {
        for (PressScaleButton e : entities) addEntity(e);
    }

    public boolean onSceneTouch(a_2 event) {
        return processTouch(event);
    }

    public abstract void reset();

    public boolean processTouch(a_2 event) {
        updateEntities();
        return false;
    }

    public void attach() {
        // Clearing both flags lets enter and exit fire again after each attach.
        entered = false;
        exited = false;
        // The activity's scene is copied only on the first attach and kept afterwards.
        if (scene == null) scene = activity.scene;
        for (PressScaleButton entity : (ArrayList<PressScaleButton>)entities) scene.a(entity);
    }

    public void detach() {
        for (PressScaleButton entity : (ArrayList<PressScaleButton>)entities) {
            scene.b(entity);
        }
    }

    public abstract void onEnter();

    public abstract void onExit();

    public void enter() {
        if (!entered) {
            entered = true;
            onEnter();
        }
    }

    public void exit() {
        if (!exited) {
            exited = true;
            onExit();
        }
    }

    protected final void updateEntities() {
        for (PressScaleButton entity : (ArrayList<PressScaleButton>)entities) entity.releasePress();
    }

    public final void clearEntities() {
        entities.clear();
    }
}
