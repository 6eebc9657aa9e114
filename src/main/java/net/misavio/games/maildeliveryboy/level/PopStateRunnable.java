/*
 * Unwinds the stack for one transition. It pops, detaches and resets the top state, then lets the
 * state beneath answer through handleEvent, and repeats while the answers are BACK or ACTION.
 */
package net.misavio.games.maildeliveryboy.level;

final class PopStateRunnable implements Runnable {

    final GameStateStack owner;
    final StateTransition transition;

    PopStateRunnable(GameStateStack owner, StateTransition transition) {
        this.owner = owner;
        this.transition = transition;
    }

    @Override
    public final void run() {
        StateTransition t = transition;
        while (true) {
            // Once the last state has been popped, pop or peek throws EmptyStackException.
            GameState oldState = (GameState)owner.stack.pop();
            org.andengine.e.f.a.a("GameStateStack", "popped " + oldState.getClass().getName());
            oldState.detach();
            oldState.reset();
            // tell the new state what happened
            GameState newState = (GameState)owner.stack.peek();
            t = newState.handleEvent(t);
            // POP_AND_PUSH ends the loop before the identity check and without attaching newState.
            if (t.getType() == TransitionType.POP_AND_PUSH) break;
            // check whether the new state we received pushed anything
            if (newState != owner.stack.peek()) throw new org.andengine.e.g.a("Modified the GameStateStack without telling!");
            if (t.getType() == TransitionType.RESUME) {
                newState.attach();
                break;
            }
        }
        // collect the garbage left by the popped states
        System.gc();
    }
}
