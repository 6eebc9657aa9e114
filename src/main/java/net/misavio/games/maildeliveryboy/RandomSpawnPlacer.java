/*
 * Fills a two-element coordinate array with a randomly chosen stored spawn point. The point is
 * shifted by −100 on x for RIGHT or on y for DOWN, then given jitter of up to 16 on each axis.
 */
package net.misavio.games.maildeliveryboy;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.e.b.b.a;

/**
 * Picks a random spawn point and moves it by a small random offset.
 */
final class RandomSpawnPlacer implements org.andengine.c.b.a.c {
    ArrayList spawnPoints = new ArrayList();
    Random random = new Random();
    private final a direction;

    public RandomSpawnPlacer(a direction) {
        this.direction = direction;
    }

    @Override
    public final void a(float[] coords) {
        // The index comes from libGDX's shared MathUtils.random; nextInt throws
        // IllegalArgumentException when spawnPoints is empty.
        int pointIndex = com.badlogic.gdx.math.MathUtils.random.nextInt(this.spawnPoints.size());
        Vector2 pickedPoint = (Vector2) this.spawnPoints.get(pointIndex);

        coords[0] = pickedPoint.x;
        coords[1] = pickedPoint.y;

        if (direction == a.RIGHT)
            coords[0] -= 100.0F;
        if (direction == a.DOWN) {
            coords[1] -= 100.0F;
        }

        // nextFloat() × 32 − 16 lies in [−16, 16), e.g. 0.75 gives +8.
        coords[0] += (this.random.nextFloat() * 32.0F - 16.0F);
        coords[1] += (this.random.nextFloat() * 32.0F - 16.0F);
    }

    @Override
    public final void b_(float secondsElapsed) {
    }

    @Override
    public final void i_() {
    }
}
