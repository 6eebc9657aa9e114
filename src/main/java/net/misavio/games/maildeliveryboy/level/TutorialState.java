/*
 * A tutorial sequence state that sets up the base sequence with 2 s steps, 10 px item spacing and
 * a 967 by 580 scene, and queues five items. It moves between a start and an end position, both
 * derived from the scene size and the camera. When the sequence ends, control passes to the parent
 * scene given at construction, or to a new WorldMapState if none was given. The constructor
 * disables the skip button and enables input, so the player can only leave through events, which
 * handleEvent maps to BACK.
 */
package net.misavio.games.maildeliveryboy.level;

import com.badlogic.gdx.math.Vector2;

import net.misavio.games.maildeliveryboy.MainActivity;

public final class TutorialState extends SequenceGameState {
    /**
     * May be null; getNextState then falls back to a fresh world map.
     */
    private GameState parentScene;

    public TutorialState(MainActivity activity, GameState parentScene) {
        super(activity);

        this.stepDuration = 2.0f;
        this.itemSpacing = 10.0f;
        // Both position methods read these two fields, so the values set here fix where the
        // sequence starts and ends.
        this.sceneWidth = 967;
        this.sceneHeight = 580;
        this.parentScene = parentScene;

        this.disableSkipButton();
        this.enableInput();
    }

    @Override
    public final StateTransition handleEvent(StateTransition pEvent) {
        // A BACK is passed on as it came, so its data (e.g. "next_world") reaches the state below.
        // Every other incoming event is answered with BACK_STATE.
        return pEvent.getType() == TransitionType.BACK ? pEvent : StateTransition.BACK_STATE;
    }

    /**
     * Only the base detach: no HUD is set while the tutorial runs.
     */
    @Override
    public final void detach() {
        super.detach();
    }

    @Override
    public final void onEnter() {
        super.onEnter();
    }

    @Override
    public final void onExit() {
        super.onExit();
    }

    /**
     * Only the base attachResources: no HUD is set while this sequence is shown.
     */
    @Override
    public final void attachResources() {
        super.attachResources();
    }

    @Override
    protected final GameState getNextState() {
        // Returns to the given parent scene, or builds a fresh WorldMapState when none was passed.
        return this.parentScene != null ? this.parentScene : new WorldMapState(this.activity);
    }

    @Override
    protected final void addItems() {
        // The items are added in this call order.
        this.addItem(21, 25, 7.0f);
        this.addItem(49, 26, 8.0f);
        this.addItem(22, 27, 7.0f);
        this.addItem(23, 28, 7.0f);
        this.addItem(24, 29, 10.0f);
    }

    @Override
    protected final Vector2 getStartPosition() {
        // y = -580 + k() + 10. For example, with k()=480 the start y is -90, 10 above the end y.
        return new Vector2(0.0f, -this.sceneHeight + this.activity.camera.k() + 10.0f);
    }

    @Override
    protected final Vector2 getEndPosition() {
        // With j()=800 and k()=480, this gives (-167, -100), the far corner of the 967 by 580
        // area.
        return new Vector2(-this.sceneWidth + this.activity.camera.j(), -this.sceneHeight + this.activity.camera.k());
    }
}
