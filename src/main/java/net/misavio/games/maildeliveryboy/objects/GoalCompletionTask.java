/*
 * Runnable that GoalObject posts through the engine when the approach move ends. It calls H() on
 * the goal, then passes the goal to c.
 */
package net.misavio.games.maildeliveryboy.objects;

import org.andengine.c.c_2;

final class GoalCompletionTask implements Runnable {
    final GoalObject goal;

    GoalCompletionTask(final GoalObject goal) {
        this.goal = goal;
    }

    @Override
    public final void run() {
        // The reference is taken before H() runs, so the c call below uses what goal.x().x()
        // returned beforehand.
        final c_2 scene = this.goal.x().x();
        this.goal.H();
        scene.c(this.goal);
    }
}
