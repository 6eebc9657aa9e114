/*
 * Key that moves between its starting s_2 and 20 below it, passes color.value to a(), and tracks
 * whether it has been unlocked. unlock(), saveState and restoreState keep b() receiving the
 * negation of open: unlock sets open and calls b(false), and restore copies savedOpen back and
 * calls b(!open).
 */
package net.misavio.games.maildeliveryboy.objects;

import net.misavio.games.maildeliveryboy.GameTextures;

public final class KeyObject extends org.andengine.c.f.f implements GameObject {
    private boolean open;
    private boolean savedOpen;
    public final KeyColor color;

    public KeyObject(final int posX, final int posY, final KeyColor color, final GameTextures atlas, final org.andengine.opengl.d.e manager) {
        super(posX, posY, atlas.getTiledTexture(6), manager);
        this.color = color;

        final org.andengine.c.a.m moveUp = new org.andengine.c.a.m(s_2, s_2 - 20.0f, org.andengine.e.i.a.f.a());
        final org.andengine.c.a.m moveDown = new org.andengine.c.a.m(s_2 - 20.0f, s_2, org.andengine.e.i.a.f.a());
        final org.andengine.c.a.s body = new org.andengine.c.a.s(moveUp, moveDown);
        a(new org.andengine.c.a.i(body));

        a(color.value);
    }

    @Override
    public final void restoreState() {
        // savedOpen defaults to false, so restoring before any save leaves the key closed and
        // calls b(true).
        open = savedOpen;
        b(!open);
    }

    @Override
    public final void saveState() {
        savedOpen = open;
    }

    @Override
    public final ObjectType getType() {
        return ObjectType.KEY;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    public final void unlock() {
        open = true;
        b(false);
    }

    public final boolean isOpen() {
        return open;
    }
}
