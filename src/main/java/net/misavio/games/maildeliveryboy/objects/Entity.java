/*
 * Unlike the other objects, this class is not final, but all of its GameObject methods are. A
 * subclass can therefore add members but cannot change the type it reports, its activity or its
 * empty save and restore. The type is stored at construction and returned unchanged.
 */
package net.misavio.games.maildeliveryboy.objects;

/**
 * Invisible 32x32 grid box that only carries its type. It never blocks the player and has no
 * state to save.
 */
public class Entity extends org.andengine.c.c.b implements GameObject {
    private final ObjectType type;

    public Entity(final float posX, final float posY, final ObjectType type, final org.andengine.opengl.d.e manager) {
        super(posX, posY, 32.0f, 32.0f, manager);
        this.type = type;
        b(false);
    }

    @Override
    public final void restoreState() {
        // not required in this implementation
    }

    @Override
    public final void saveState() {
        // not required in this implementation
    }

    @Override
    public final ObjectType getType() {
        return type;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
