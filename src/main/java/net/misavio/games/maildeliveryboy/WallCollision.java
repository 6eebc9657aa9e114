/*
 * Circle-versus-segment tests for horizontal and vertical walls. Each test solves for where the
 * circle's edge crosses the wall's line and checks whether either crossing lies within the
 * segment. The three Vector2 scratch fields are static and reused by every call instead of being
 * allocated.
 */
package net.misavio.games.maildeliveryboy;

import android.util.FloatMath;

import com.badlogic.gdx.math.Vector2;

public class WallCollision {
	// Tests a circle of radius 32 (squared: 16*64) against an axis-aligned wall segment.
	public static boolean hitsHorizontalWall(float centerX, float centerY, float wallStart, float wallEnd, float wallY) {
		// With assertions disabled, a reversed range makes the length negative, so only the
		// endpoint checks can succeed.
		assert wallEnd > wallStart;

		segmentStart.set(wallStart, wallY);
		relativeCenter.set(centerX, centerY).sub(segmentStart);
		axis.set(1, 0);

		// This works out to 1024 minus the squared perpendicular distance; a center 40 above the
		// wall gives 1024 - 1600 = -576, so the wall's line misses the circle.
		float discriminant = relativeCenter.dot(axis) * relativeCenter.dot(axis) - relativeCenter.len2() + 16*64;

		if (discriminant < 0) {
			return false;
		}

		// t1 and t2 are distances from wallStart along the axis where the circle meets the line; a
		// hit needs one of them within 0 to the wall's length.
		float t1 = relativeCenter.dot(axis) + FloatMath.sqrt(discriminant);
		float t2 = relativeCenter.dot(axis) - FloatMath.sqrt(discriminant);

		if (t1 >= 0 && t1 <= (wallEnd - wallStart)) {
			return true;
		}

		if (t2 >= 0 && t2 <= (wallEnd - wallStart)) {
			return true;
		}

		// The endpoints also count when either lies strictly inside the circle.
		if ((wallStart - centerX)*(wallStart - centerX) + (wallY - centerY)*(wallY - centerY) < 16*64) {
			return true;
		}

		if ((wallEnd - centerX)*(wallEnd - centerX) + (wallY - centerY)*(wallY - centerY) < 16*64) {
			return true;
		}

		return false;
	}

	/**
	 * Mirrors hitsHorizontalWall with the axes swapped: wallStart and wallEnd are y values and
	 * wallX is the fixed x.
	 */
	public static boolean hitsVerticalWall(float centerX, float centerY, float wallStart, float wallEnd, float wallX) {
		assert wallEnd > wallStart;

		segmentStart.set(wallX, wallStart);
		relativeCenter.set(centerX, centerY).sub(segmentStart);
		axis.set(0, 1);

		float discriminant = relativeCenter.dot(axis) * relativeCenter.dot(axis) - relativeCenter.len2() + 16*64;

		if (discriminant < 0) {
			return false;
		}

		float t1 = relativeCenter.dot(axis) + FloatMath.sqrt(discriminant);
		float t2 = relativeCenter.dot(axis) - FloatMath.sqrt(discriminant);

		if (t1 >= 0 && t1 <= (wallEnd - wallStart)) {
			return true;
		}

		if (t2 >= 0 && t2 <= (wallEnd - wallStart)) {
			return true;
		}

		if ((wallStart - centerY)*(wallStart - centerY) + (wallX - centerX)*(wallX - centerX)< 16*64) {
			return true;
		}

		if ((wallEnd - centerY)*(wallEnd - centerY) + (wallX - centerX)*(wallX - centerX)< 16*64) {
			return true;
		}

		return false;
	}

	private static Vector2 segmentStart = new Vector2();
	private static Vector2 relativeCenter = new Vector2();
	private static Vector2 axis = new Vector2();
}
