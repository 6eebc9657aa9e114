/*
 * A platform moves at a fixed speed across an ObjectGrid and turns when its leading edge reaches a
 * PATH cell it overlaps. The constructor sets the starting velocity from an optional direction.
 * Each move call advances r and s_2 by velocity times the elapsed seconds, samples up to five grid
 * cells ahead and passes each to attachToPath, which re-aligns and re-aims the platform through
 * snapToGrid. saveState and restoreState keep a single snapshot of velocity, r and s_2.
 */
package net.misavio.games.maildeliveryboy.objects;

import com.badlogic.gdx.math.Vector2;

import net.misavio.games.maildeliveryboy.GameTextures;
import net.misavio.text.ObjectGrid;

public final class MovingPlatform extends org.andengine.c.f.e implements GameObject
{
	/**
	 * Live velocity in units per second, written by snapToGrid and restoreState and handed out
	 * uncopied by getVelocity.
	 */
	private final Vector2 velocity;

	/**
	 * Both snapshot vectors start at zero, so restoreState before any saveState zeroes the
	 * velocity and sets r and s_2 to 0.
	 */
	private final Vector2 savedVelocity;

	private final Vector2 savedPosition;

	/**
	 * Multiplier for direction.a() and direction.b() whenever the velocity is set.
	 */
	private int speed;

	private ObjectGrid map;

	/**
	 * True when width exceeds height; decides which leading edge move samples with five cells.
	 */
	private boolean horizontal = false;

	public MovingPlatform(float pX, float pY,
			org.andengine.e.b.b.a direction, int speed, int width,
			int height, GameTextures gameTextures, ObjectGrid map, org.andengine.opengl.d.e vbom)
	{
		// Texture 14 is used when wider than tall, and 15 otherwise, including for square sizes.
		super(pX, pY, width > height ? gameTextures.getTexture(14) : gameTextures
				.getTexture(15), vbom);

		velocity = new Vector2();
		savedVelocity = new Vector2();
		savedPosition = new Vector2();

		this.speed = speed;
		horizontal = width > height ? true : false;

		// speed must already be set here, because the velocity is speed times the direction's
		// components. A group without a dir property stays still.
		if(direction != null) snapToGrid(direction, velocity);

		this.map = map;

	}

	/**
	 * This is what allows the platform to turn when coming into contact with a Path Object.
	 * @param pObject the object in a grid cell, may be null
	 */
	private void attachToPath(GameObject pObject)
	{
		if(pObject != null)
		{
			// Only PATH objects that a(...) reports as overlapping turn the platform. When several
			// cells qualify in one move, the last one checked sets the velocity.
			if(pObject.getType() == ObjectType.PATH && a(pObject))
			{
				snapToGrid(((PathObject) pObject).direction, velocity);
			}
		}

	}

	/*
	 * Aligns the platform to the 32px grid across the new direction of travel and sets the velocity
	 * to that direction scaled by the speed.
	 */
	private void snapToGrid(org.andengine.e.b.b.a direction, Vector2 vector)
	{
		final int COLLISION_POINT = 32;

		final int WIDTH = 32;

		if(direction.equals(org.andengine.e.b.b.a.UP)
				|| direction.equals(org.andengine.e.b.b.a.DOWN))
		{
			// Rounds r to the nearest multiple of 32 before vertical travel: r = 47 gives 47/32 ≈
			// 1.47, which rounds to 1, so r becomes 32; r = 50 gives 1.56, so r becomes 64.
			r = (float) (Math.round(r / COLLISION_POINT) * WIDTH);
		}
		else if(direction.equals(org.andengine.e.b.b.a.LEFT)
				|| direction.equals(org.andengine.e.b.b.a.RIGHT))
		{
			// Same rounding for s_2 before horizontal travel.
			s_2 = (float) (Math.round(s_2 / COLLISION_POINT) * WIDTH);
		}

		// The velocity is overwritten rather than added to, so a turn keeps the same speed.
		vector.x = speed * direction.a();
		vector.y = speed * direction.b();
	}

	@Override
	public final boolean a(org.andengine.c.e.b pOtherShape)
	{
		// The other shape must be an org.andengine.c.e.c, or the cast throws ClassCastException.
		final org.andengine.c.e.c shape = (org.andengine.c.e.c) pOtherShape;
		final float otherLeft = shape.z();
		final float otherTop = shape.A();
		final float otherRight = otherLeft + shape.j_();
		final float otherBottom = otherTop + shape.k_();

		final float thisLeft = r;
		final float thisTop = s_2;
		final float thisRight = thisLeft + E;
		final float thisBottom = thisTop + F;

		// A single separating side returns false. The comparisons are strict, so boxes whose edges
		// only touch still count as overlapping.
		if(thisLeft > otherRight) return false;
		if(thisRight < otherLeft) return false;
		if(thisTop > otherBottom) return false;
		if(thisBottom < otherTop) return false;

		return true;
	}

	@Override
	public final void restoreState()
	{
		velocity.set(savedVelocity);
		r = savedPosition.x;
		s_2 = savedPosition.y;
		i_();
	}

	public final void move(float pSecondsElapsed)
	{
		// Cells that are not sampled stay null, and attachToPath ignores null.
		GameObject cell1 = null, cell2 = null, cell3 = null, cell4 = null, cell5 = null;

		// advance by the current velocity
		r += (velocity.x * pSecondsElapsed);
		s_2 += (velocity.y * pSecondsElapsed);

		// left
		if(velocity.x < 0)
		{
			// Horizontal velocity is tested first, so a diagonal velocity samples only the left or
			// right edge.
			if(horizontal)
			{
				cell1 = (GameObject) map.get((int) r / 32, (int) s_2 / 32);
			}
			else
			{
				// A vertical platform samples five cells 32 apart down its leading edge. For r =
				// 70 and s_2 = 40 these are column 2, rows 1 to 5.
				cell1 = (GameObject) map.get((int) r / 32, (int) s_2 / 32);
				cell2 = (GameObject) map.get((int) r / 32, (int) (s_2 + 32) / 32);
				cell3 = (GameObject) map.get((int) r / 32, (int) (s_2 + 64) / 32);
				cell4 = (GameObject) map.get((int) r / 32, (int) (s_2 + 96) / 32);
				cell5 = (GameObject) map.get((int) r / 32, (int) (s_2 + 128) / 32);
			}
		}
		// right
		else if(velocity.x > 0)
		{
			if(horizontal)
			{
				// The leading edge here is r + E, the far side of the box.
				cell1 = (GameObject) map.get((int) (r + E) / 32, (int) s_2 / 32);
			}
			else
			{
				cell1 = (GameObject) map.get((int) (r + E) / 32, (int) s_2 / 32);
				cell2 = (GameObject) map.get((int) (r + E) / 32, (int) (s_2 + 32) / 32);
				cell3 = (GameObject) map.get((int) (r + E) / 32, (int) (s_2 + 64) / 32);
				cell4 = (GameObject) map.get((int) (r + E) / 32, (int) (s_2 + 96) / 32);
				cell5 = (GameObject) map.get((int) (r + E) / 32, (int) (s_2 + 128) / 32);
			}
		}
		// up
		else if(velocity.y < 0)
		{
			if(horizontal)
			{
				cell1 = (GameObject) map.get((int) r / 32, (int) s_2 / 32);
				cell2 = (GameObject) map.get((int) (r + 32) / 32, (int) s_2 / 32);
				cell3 = (GameObject) map.get((int) (r + 64) / 32, (int) s_2 / 32);
				cell4 = (GameObject) map.get((int) (r + 96) / 32, (int) s_2 / 32);
				cell5 = (GameObject) map.get((int) (r + 128) / 32, (int) s_2 / 32);
			}
			else
			{
				cell1 = (GameObject) map.get((int) r / 32, (int) s_2 / 32);
			}
		}
		// down
		else
		{
			// This branch also runs when the velocity is zero, so a still platform keeps sampling
			// cells along s_2 + F.
			if(horizontal)
			{
				cell1 = (GameObject) map.get((int) r / 32, (int) (s_2 + F) / 32);
				cell2 = (GameObject) map.get((int) (r + 32) / 32, (int) (s_2 + F) / 32);
				cell3 = (GameObject) map.get((int) (r + 64) / 32, (int) (s_2 + F) / 32);
				cell4 = (GameObject) map.get((int) (r + 96) / 32, (int) (s_2 + F) / 32);
				cell5 = (GameObject) map.get((int) (r + 128) / 32, (int) (s_2 + F) / 32);
			}
			else
			{
				cell1 = (GameObject) map.get((int) r / 32, (int) (s_2 + F) / 32);
			}
		}

		// turn at any path under the leading edge
		attachToPath(cell1);
		attachToPath(cell2);
		attachToPath(cell3);
		attachToPath(cell4);
		attachToPath(cell5);
	}

	@Override
	public final void saveState()
	{
		savedVelocity.set(velocity);
		savedPosition.set(r, s_2);
	}

	@Override
	public final ObjectType getType()
	{
		return ObjectType.MOVING_PLATFORM;
	}

	@Override
	public final boolean isActive()
	{
		return true;
	}

	public final Vector2 getVelocity()
	{
		// Returns the live vector, so a caller that modifies it changes the platform's motion.
		return velocity;
	}

}
