/*
 * Keeps two flags: the live triggered flag and a copy taken by saveState. restoreState copies the
 * saved value back. Only when that value says untriggered does it reset the sprite, using the home
 * coordinates stored at construction. trigger() builds two 2-second modifiers from the same home
 * coordinates and hands them to the sprite together. isActive always returns false, so the flock
 * is never reported as active.
 */
package net.misavio.games.maildeliveryboy.objects;

import net.misavio.games.maildeliveryboy.GameTextures;

/**
 * Birds sitting on the ground (tile 0). trigger() makes them fly up and away (tile 1) while they
 * fade out; restoreState brings them back if they were still sitting at the last saveState.
 */
public final class BirdFlock extends org.andengine.c.f.f implements GameObject {
    /**
     * The constructor position, kept so that both the reset and the flight path start from the
     * same point wherever the sprite has drifted.
     */
    private final float homeX;
    private final float homeY;
    private boolean triggered;
    /**
     * Starts false, so a restore before any saveState resets the flock to sitting.
     */
    private boolean savedTriggered;

    public BirdFlock(final int posX, final int posY, final GameTextures atlas, final org.andengine.opengl.d.e manager) {
        super(posX, posY, atlas.getTiledTexture(10), manager);
        this.homeX = posX;
        this.homeY = posY;

        a(0);
    }

    @Override
    public final void restoreState() {
        triggered = savedTriggered;
        // When the saved flag is true nothing is reset, so a flock that flew before the checkpoint
        // stays as it is.
        if (!triggered) {
            J();
            d(homeX, homeY);
            c_(1.0f);
            a(0);
        }
    }

    @Override
    public final void saveState() {
        savedTriggered = triggered;
    }

    @Override
    public final ObjectType getType() {
        return ObjectType.BIRDS;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    public final void trigger() {
        // The flag is set without checking its old value; a second call adds the modifiers again.
        triggered = true;
        a(1);

        // 2 s up and to the right by 200 x 300 px, fading out on the way.
        final org.andengine.c.a.k flight = new org.andengine.c.a.k(2.0f, homeX, homeX + 200.0f, homeY, homeY - 300.0f);
        final org.andengine.c.a.a fade = new org.andengine.c.a.a(2.0f, 1.0f, 0.0f);
        a(new org.andengine.c.a.n(flight, fade));
    }

    public final boolean isTriggered() {
        return triggered;
    }
}
