package net.misavio.games.maildeliveryboy;

import org.andengine.c.c_2;

/**
 * Extension of the {@link org.andengine.c.a.k}.
 * Also sets the player's rotation from the change of the first value and updates its arms.
 */
public final class PlayerRotationModifier extends org.andengine.c.a.k {
    final PlayerSprite player;
    private float previousAngle;

    public PlayerRotationModifier(PlayerSprite player, float angleFrom, float angleTo, float posY, float posX) {
        // Runs for 0.666 s with no listener.
        this(player, 0.666F, angleFrom, angleTo, posY, posX, null, org.andengine.e.i.a.d.a());

        this.previousAngle = angleFrom;
    }

    public PlayerRotationModifier(PlayerSprite player, float modifierDuration, float angleFrom, float angleTo, float posY, float posX, org.andengine.c.a.h listener, org.andengine.e.i.a.g easeFunction) {
        super(modifierDuration, angleFrom, angleTo, posY, posX, listener, easeFunction);

        this.player = player;
    }

    @Override
    protected final void a(c_2 entity, float duration, float angleTo, float angleFrom) {
        super.a(entity, duration, angleTo, angleFrom);

        int velocityToAngleFactor = 2;
        float slope = (angleTo - this.previousAngle) * 150.0F * velocityToAngleFactor;

        this.player.setRotation(slope);
        this.player.updateArms();

        this.previousAngle = angleTo;
    }
}
