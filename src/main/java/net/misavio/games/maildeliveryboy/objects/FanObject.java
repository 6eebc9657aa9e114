/*
 * Builds a fan sprite from tiled texture 11 and sets t from the facing direction. It then starts a
 * six-step sequence of texture indices. createFan in LevelObjectFactory creates it and stores it
 * in the dynamic object grid. It has no state to save or restore, and isActive always returns
 * false.
 */
package net.misavio.games.maildeliveryboy.objects;

import net.misavio.games.maildeliveryboy.GameTextures;
import org.andengine.c.f.a_2;

public final class FanObject extends a_2 implements GameObject {
    protected FanObject(final float posX, final float posY, final org.andengine.e.b.b.a direction, final GameTextures atlas, final org.andengine.opengl.d.e manager) {
        super(posX, posY, atlas.getTiledTexture(11), manager);
        final long[] frameDurations = {
                100L,
                100L,
                100L,
                100L,
                100L,
                100L
        };
        r -= 64.0f;

        // The switch has no default branch, and a null direction throws NullPointerException here,
        // as any switch on an enum does.
        switch (direction) {
            case LEFT:
                this.t = -90.0f;
                break;
            case RIGHT:
                this.t = 90.0f;
                break;
            case DOWN:
                this.t = 180.0f;
                break;
            case UP:
                this.t = 0.0f;
                break;
        }

        // Each 100 ms entry pairs with one index in order. The indices climb from 0 to 3 and step
        // back to 1, so each of the six steps lasts 100 ms.
        a(frameDurations, new int[]{
                0,
                1,
                2,
                3,
                2,
                1
        });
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
        return ObjectType.FAN;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
