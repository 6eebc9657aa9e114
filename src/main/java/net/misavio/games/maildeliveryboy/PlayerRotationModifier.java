/*
 * Runs the parent modifier's interpolation and, on each step, turns the change in the first value
 * since the last step into a player rotation before redrawing the arms. The short constructor uses
 * a 0.666-second duration and seeds previousX with fromX.
 */
package net.misavio.games.maildeliveryboy;

import org.andengine.c.c_2;

/**
 * Extension of the {@link org.andengine.c.a.k}.
 * Also sets the player's rotation from the change of the first value and updates its arms.
 */
public final class PlayerRotationModifier extends org.andengine.c.a.k {
    final PlayerSprite player;
    private float previousX;

    public PlayerRotationModifier(PlayerSprite player, float fromX, float toX, float fromY, float toY) {
        this(player, 0.666F, fromX, toX, fromY, toY, null, org.andengine.e.i.a.d.a());

        this.previousX = fromX;
    }

    public PlayerRotationModifier(PlayerSprite player, float modifierDuration, float fromX, float toX, float fromY, float toY, org.andengine.c.a.h listener, org.andengine.e.i.a.g easeFunction) {
        super(modifierDuration, fromX, toX, fromY, toY, listener, easeFunction);

        this.player = player;
    }

    @Override
    protected final void a(c_2 entity, float fraction, float x, float y) {
        super.a(entity, fraction, x, y);

        int velocityToAngleFactor = 2;
        // Delta × 150 × 2: a step of 0.5 gives 150; a step of 2 gives 600, which setRotation
        // clamps to 360.
        float slope = (x - this.previousX) * 150.0F * velocityToAngleFactor;

        this.player.setRotation(slope);
        this.player.updateArms();

        this.previousX = x;
    }
}
