/*
 * Holds the stack of GameState objects, with the current one on top. push and transition only wrap
 * their work in runnables handed to activity.a. replace changes the stack at once: it pops,
 * detaches and resets the top, then pushes, builds and attaches the new state.
 */
package net.misavio.games.maildeliveryboy.level;

import java.util.Stack;

import net.misavio.games.maildeliveryboy.MainActivity;

public final class GameStateStack {
    private final MainActivity activity;
    Stack stack;

    public GameStateStack(MainActivity activity) {
        this.activity = activity;
        stack = new Stack();
    }

    public final GameState getCurrent() {
        return stack.empty() ? null : (GameState)stack.peek();
    }

    public final void push(GameState pState) {
        activity.a(new PushStateRunnable(this, pState));
    }

    public final void transition(StateTransition transition) {
        activity.a(new PopStateRunnable(this, transition));
    }

    public final void replace(GameState newState) {
        // Throws EmptyStackException on an empty stack.
        GameState oldState = (GameState)stack.pop();
        org.andengine.e.f.a.a("GameStateStack", "popped " + oldState.getClass().getName());
        oldState.detach();
        oldState.reset();
        stack.push(newState);
        org.andengine.e.f.a.a("GameStateStack", "pushed " + newState.getClass().getName());
        newState.createScene();
        newState.attach();
    }
}
