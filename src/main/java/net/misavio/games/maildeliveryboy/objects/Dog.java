/*
 * Moves the sprite horizontally on each update and asks the level map whether the step is allowed.
 * If it is not, the heading flips and the position stays where it is for that frame. saveState
 * records position and heading, and restoreState puts both back. isActive always returns false.
 */
package net.misavio.games.maildeliveryboy.objects;

import net.misavio.games.maildeliveryboy.GameTextures;
import net.misavio.games.maildeliveryboy.LevelMap;
import net.misavio.games.maildeliveryboy.Updatable;

/**
 * Walks left and right on the ground, turning at a wall or where the ground ends ahead. Touching
 * it is a hazard; the level checks that, and its distance sets the bark volume.
 */
public final class Dog extends org.andengine.c.f.e implements Updatable {
    // walking speed in px/s
    private static final float SPEED = 80.0f;
    // 1 walks right, -1 walks left
    private float heading = 1.0f;
    /**
     * Both saved values start at the spawn values, so a restore before any saveState sends the dog
     * back to its spawn, walking right.
     */
    private float savedHeading = 1.0f;
    private float savedX;

    public Dog(final int posX, final int posY, final GameTextures atlas, final org.andengine.opengl.d.e manager) {
        super(posX, posY, atlas.getTexture(2), manager);
        this.savedX = posX;
    }

    @Override
    public final void update(final LevelMap levelMap, final float secondsElapsed) {
        // At 80 px/s a 0.1 s update moves 8 px. For example, r = 448 with heading 1 gives nextX =
        // 456.
        final float nextX = r + heading * SPEED * secondsElapsed;
        // The leading edge, tested at mid-height for a wall and half a cell below the feet for
        // ground.
        final float edgeX = heading > 0 ? nextX + j_() : nextX;
        // The step is refused either when the mid-height probe hits a bounce tile or when the
        // probe 16 px below finds none. A refused step leaves r unchanged, so the turn and the
        // first move back happen on separate updates.
        if (levelMap.isBounceTile(edgeX, s_2 + k_() / 2.0f) || !levelMap.isBounceTile(edgeX, s_2 + k_() + 16.0f)) {
            heading = -heading;
        } else {
            r = nextX;
        }
    }

    @Override
    public final void restoreState() {
        r = savedX;
        heading = savedHeading;
    }

    @Override
    public final void saveState() {
        savedX = r;
        savedHeading = heading;
    }

    @Override
    public final ObjectType getType() {
        return ObjectType.DOG;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
