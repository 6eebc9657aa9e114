/*
 * Pushes the state's getNextState onto the activity's sceneManager when run; it backs the skip
 * button.
 */
package net.misavio.games.maildeliveryboy.level;

final class NextStateRunnable implements Runnable {

    final SequenceGameState state;

    NextStateRunnable(SequenceGameState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        state.activity.sceneManager.push(state.getNextState());
    }
}
