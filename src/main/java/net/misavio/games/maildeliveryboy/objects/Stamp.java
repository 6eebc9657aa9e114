/*
 * A stamp bobs continuously and holds an active flag with one saved copy. activate sets the flag
 * and calls b(false), and restoreState calls b with the negated flag, so b always receives
 * !active.
 */
package net.misavio.games.maildeliveryboy.objects;

import net.misavio.games.maildeliveryboy.GameTextures;

import org.andengine.c.a.w;

public final class Stamp extends org.andengine.c.f.e implements GameObject
{
	private boolean active;

	private boolean savedActive;

	public Stamp(final int pX, final int pY, GameTextures gameTextures, org.andengine.opengl.d.e vbom)
	{
		super(pX, pY, gameTextures.getTexture(20), vbom);

		// rise and fall span s_2 and s_2 - 15 as read at construction.
		final org.andengine.c.a.m moveUp = new org.andengine.c.a.m(s_2, s_2 - 15, org.andengine.e.i.a.f
				.a()), moveDown = new org.andengine.c.a.m(s_2 - 15, s_2,
				org.andengine.e.i.a.f.a());
		final w vec1 = new w(0f, 10f);
		final w vec2 = new w(10f, 0f);
		final org.andengine.c.a.n rise = new org.andengine.c.a.n(moveUp, vec1);
		final org.andengine.c.a.n fall = new org.andengine.c.a.n(moveDown, vec2);
		final org.andengine.c.a.s bob = new org.andengine.c.a.s(rise, fall);

		a(new org.andengine.c.a.i(bob));
	}

	@Override
	public final void restoreState()
	{
		active = savedActive;
		b(!active);
	}

	@Override
	public final void saveState()
	{
		savedActive = active;
	}

	@Override
	public final ObjectType getType()
	{
		return ObjectType.STAMP;
	}

	@Override
	public final boolean isActive()
	{
		// Returns false regardless of the flag, which callers read through isActivated.
		return false;
	}

	public final void activate()
	{
		active = true;
		b(false);
	}

	public final boolean isActivated()
	{
		return active;
	}
}
