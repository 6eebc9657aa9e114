/*
 * Holds an open flag with a saved copy. open() sets the flag and restoreState rolls it back.
 * isActive reports the closed state, so anything that treats active objects as blocking sees the
 * door only while it is closed. The public color is fixed at construction, and its value is passed
 * to the sprite there.
 */
package net.misavio.games.maildeliveryboy.objects;

import net.misavio.games.maildeliveryboy.GameTextures;

/**
 * Blocks the player while closed. A key of the same color opens it; restoreState closes it again
 * if it was opened after the last saveState.
 */
public final class Door extends org.andengine.c.f.f implements GameObject {
    private boolean open;
    /**
     * Starts false, so a restore before any saveState leaves the door closed.
     */
    private boolean savedOpen;
    public final KeyColor color;

    public Door(final int posX, final int posY, final KeyColor color, final GameTextures atlas, final org.andengine.opengl.d.e manager) {
        super(posX, posY, atlas.getTiledTexture(0), manager);
        this.color = color;

        a(color.value);
    }

    @Override
    public final void restoreState() {
        open = savedOpen;
        // The restored flag drives the same b call that open() makes, so the flag and the sprite
        // agree after a respawn.
        b(!open);
    }

    @Override
    public final void saveState() {
        savedOpen = open;
    }

    @Override
    public final ObjectType getType() {
        return ObjectType.DOOR;
    }

    @Override
    public final boolean isActive() {
        return !open;
    }

    /**
     * Stays open until restoreState restores an earlier value.
     */
    public final void open() {
        open = true;
        b(false);
    }

    public final boolean isOpen() {
        return open;
    }
}
