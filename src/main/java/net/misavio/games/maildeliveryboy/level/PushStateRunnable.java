/*
 * Pushes one state: the old top is detached but stays on the stack below it, and the new state
 * builds its scene, then attaches.
 */
package net.misavio.games.maildeliveryboy.level;

final class PushStateRunnable implements Runnable {

    final GameStateStack owner;
    final GameState state;

    PushStateRunnable(GameStateStack owner, GameState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void run() {
        if (!owner.stack.empty()) ((GameState)owner.stack.peek()).detach();
        owner.stack.push(state);
        org.andengine.e.f.a.a("GameStateStack", "pushed " + state.getClass().getName());
        state.createScene();
        state.attach();
    }
}
