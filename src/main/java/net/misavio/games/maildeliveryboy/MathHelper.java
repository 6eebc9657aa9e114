package net.misavio.games.maildeliveryboy;

import android.util.FloatMath;

import org.andengine.e.e.a;

public final class MathHelper {
	/**
	 * The components are divided by 255 to bring them into 0 to 1.
	 */
	public static final a BLUE_COLOR = new a(29f / 255 , 154f / 255f , 255f / 255f);

	public static float getMaxSpeed() {
		// sqrt(640 * 275) = sqrt(176000), about 419.5.
		return FloatMath.sqrt(640f * 275);
	} // getMaxSpeed

	/**
	 * Gets distance between two Andengine GameEntities.
	 * 
	 * @param pEntity1
	 *            The first GameEntity.
	 * @param pEntity2
	 *            The second GameEntity.
	 * @return The distance between them.
	 */
	public static float getDistance(final org.andengine.c.a_2 pEntity1 , final org.andengine.c.a_2 pEntity2) {
		final float distanceX = pEntity1.z() - pEntity2.z();
		final float distanceY = pEntity1.A() - pEntity2.A();
		return FloatMath.sqrt(distanceX * distanceX + distanceY * distanceY);
	} // getDistance

	/**
	 * Performs a smoothstep on {@code pX} so that pX will be monotone and C1 continuous
	 * 
	 * @param pX
	 *            The number to smooth. Values out of range [800f,300f] will be clamped.
	 * @return The cubic interpolation between 0 and 1 for pX on the range [800f,300f]
	 */
	public static float smoothStep(final float pX) {
		// The cutoffs are reversed (diff = -500), so the result falls as pX grows: pX >= 800 gives
		// 0, pX <= 300 gives 1, and 425 gives x = 0.75 and a result of 0.84375.
		final float leftCutoff = 800f;
		final float rightCutoff = 300f;
		final float diff = rightCutoff - leftCutoff;
		final float x = Math.min(1 , Math.max(0 , (pX - leftCutoff) / diff));
		return x * x * (3 - 2 * x);
	} // smoothStep
} // MathHelper
