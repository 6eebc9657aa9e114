/*
 * Activate and deactivate alone set the active flag and switch the sprite together. Nothing here
 * deactivates other save points, so turning off the previous checkpoint is left to the caller.
 * Save and restore are empty, so a respawn never changes which checkpoint is lit.
 */
package net.misavio.games.maildeliveryboy.objects;

import net.misavio.games.maildeliveryboy.GameTextures;

/**
 * A checkpoint. Tile 1 shows it lit while it is the current one, tile 0 otherwise. isActive() always
 * returns false.
 */
public final class SavePoint extends org.andengine.c.f.f implements GameObject
{
	/**
	 * Starts false, matching the a(0) call made both in the constructor and in deactivate.
	 */
	private boolean active;

	public SavePoint(final int pX, final int pY, GameTextures gameTextures, org.andengine.opengl.d.e vbom)
	{
		super(pX, pY, gameTextures.getTiledTexture(1), vbom);
		a(0);
	}

	@Override
	public final void restoreState()
	{
		// The caller saves state before it activates, so restoring would unlight the current
		// checkpoint; activate and deactivate alone decide the tile.
	}

	@Override
	public final void saveState()
	{
		// not required
	}

	@Override
	public final ObjectType getType()
	{
		return ObjectType.SAVE;
	}

	@Override
	public final boolean isActive()
	{
		return false;
	}

	public final void activate()
	{
		active = true;
		a(1);
	}

	public final void deactivate()
	{
		active = false;
		a(0);
	}

	public final boolean isActivated()
	{
		return active;
	}
}
