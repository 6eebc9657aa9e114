/*
 * Emitter tile of a laser pair. It keeps its direction, sets t from it (UP 0, DOWN 180, LEFT -90,
 * RIGHT 90) and holds a fired flag that only fire() sets. LaserBeam takes two of these as top and
 * bottom. It reads their z() and A() values for its geometry, takes top's X() for its timing, and
 * passes its level to both through a().
 */
package net.misavio.games.maildeliveryboy.objects;

import net.misavio.games.maildeliveryboy.GameTextures;

public final class LaserBase extends org.andengine.c.f.f implements GameObject
{
    private boolean fired;
    private final org.andengine.e.b.b.a direction;

    public LaserBase(final float x, final float y, final GameTextures atlas, final org.andengine.e.b.b.a direction, final org.andengine.opengl.d.e manager)
    {
        super(x, y, atlas.getTiledTexture(7), manager);
        this.fired = false;
        this.direction = direction;
        switch (this.direction) {
            case UP:
                this.t = 0.0f;
                break;
            case DOWN:
                this.t = 180.0f;
                break;
            case LEFT:
                this.t = -90.0f;
                break;
            case RIGHT:
                this.t = 90.0f;
                break;
        }
    }

    // state functions
    @Override
    public final void restoreState()
    {
        // not required
    }

    @Override
    public final void saveState()
    {
        // not required
    }

    // override object public functions
    @Override
    public final ObjectType getType()
    {
        return ObjectType.LASERBASE;
    }

    @Override
    public final boolean isActive()
    {
        return false;
    }

    // class public functions
    public final boolean isFired()
    {
        return fired;
    }

    public final void fire()
    {
        fired = true;
    }

    public final org.andengine.e.b.b.a getDirection()
    {
        return direction;
    }

    public final int getColumn()
    {
        // Truncating division by 32, so r = 100 gives 3. This equals the layer index when r holds
        // layer * 32, the value createLaser passes.
        return (int)(r / 32);
    }
}
