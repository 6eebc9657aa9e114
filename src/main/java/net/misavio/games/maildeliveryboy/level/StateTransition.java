package net.misavio.games.maildeliveryboy.level;

/**
 * Reply from handleEvent. The type steers GameStateStack, and data is optional text for the
 * receiving state.
 */
public final class StateTransition {
    // resume the calling state
    public static final StateTransition RESUME_STATE = new StateTransition(TransitionType.RESUME);
    // pop the calling state, resume the one below
    public static final StateTransition BACK_STATE = new StateTransition(TransitionType.BACK);
    // pop the calling state and push a new one
    public static final StateTransition POP_AND_PUSH_STATE = new StateTransition(TransitionType.POP_AND_PUSH);
    private TransitionType type;
    private String data;

    public StateTransition(TransitionType type) {
        // Data defaults to the empty string, never null.
        this(type, "");
    }

    public StateTransition(TransitionType type, String data) {
        this.type = type;
        this.data = data;
    }

    public final TransitionType getType() {return type;}
    public final String getData() {return data;}
}
