/*
 * Fills two fixed arrays during load, one new atlas per image, and the getters read them back by
 * index with no checks. Plain index 33 is never filled and stays null. Index 49 sits among the
 * tutorial entries, so index order does not follow file order. Each tiled region wraps a normally
 * loaded region split into pTileCount frames across one row. An index outside an array's size
 * throws ArrayIndexOutOfBoundsException, both in load and in the getters.
 */
package net.misavio.games.maildeliveryboy;

import android.content.Context;

/**
 * Loads the game's images from assets/gfx and hands them out by index. Plain regions and tiled
 * regions are two separate index spaces: the same number means different images in each.
 */
public final class GameTextures {

	/**
	 * Sized 52 for plain indices 0 to 51; load fills every slot except 33.
	 */
	private final org.andengine.opengl.c.c.b[] textures = new org.andengine.opengl.c.c.b[52];
	/**
	 * Sized 13 for tiled indices 0 to 12, all of which load fills.
	 */
	private final org.andengine.opengl.c.c.f[] tiledTextures = new org.andengine.opengl.c.c.f[13];

	/**
	 * Loads every image, each into its own atlas. Must run before any region is asked for.
	 * 
	 * @param pContext
	 * @param pTextureManager
	 *            The engine's texture manager
	 */
	public final void load(final Context pContext , final org.andengine.opengl.c.e pTextureManager) {
		// The splash screen leaves this set already; set again so the load does not depend on it.
		org.andengine.opengl.c.a.a.b.a("gfx/");

		// The two numbers after the file name are the atlas width and height. Each call creates a
		// new atlas of exactly that size.
		this.loadTexture(pContext , pTextureManager , 0 , "tilt_arrow.png" , 128 , 64); // swinging arrow, level 1-1
		this.loadTexture(pContext , pTextureManager , 1 , "player_hand.png" , 16 , 16);
		this.loadTexture(pContext , pTextureManager , 2 , "dog.png" , 64 , 32);
		this.loadTexture(pContext , pTextureManager , 3 , "force_field.png" , 32 , 32);
		this.loadTexture(pContext , pTextureManager , 4 , "goal_post.png" , 16 , 128);
		this.loadTexture(pContext , pTextureManager , 5 , "goal_head_left.png" , 64 , 32);
		this.loadTexture(pContext , pTextureManager , 6 , "goal_head_right.png" , 64 , 32);
		this.loadTexture(pContext , pTextureManager , 7 , "goal_base_left.png" , 128 , 32);
		this.loadTexture(pContext , pTextureManager , 8 , "goal_base_right.png" , 128 , 32);
		this.loadTexture(pContext , pTextureManager , 9 , "hud_letter.png" , 64 , 32);
		this.loadTexture(pContext , pTextureManager , 10 , "hud_ribbon.png" , 512 , 64);
		this.loadTexture(pContext , pTextureManager , 11 , "star_icon.png" , 64 , 64);
		this.loadTexture(pContext , pTextureManager , 12 , "loading.png" , 128 , 128);
		this.loadTexture(pContext , pTextureManager , 13 , "button_map.png" , 128 , 128);
		this.loadTexture(pContext , pTextureManager , 14 , "platform_h.png" , 256 , 32);
		this.loadTexture(pContext , pTextureManager , 15 , "platform_v.png" , 32 , 256);
		this.loadTexture(pContext , pTextureManager , 16 , "button_options.png" , 128 , 128);
		this.loadTexture(pContext , pTextureManager , 17 , "pause_highlight.png" , 256 , 64);
		this.loadTexture(pContext , pTextureManager , 18 , "button_share.png" , 128 , 128);
		this.loadTexture(pContext , pTextureManager , 19 , "bg_clouds.png" , 1024 , 256); // third parallax layer
		this.loadTexture(pContext , pTextureManager , 20 , "stamp.png" , 64 , 64);
		// tutorial pictures (21, 49, 22, 23, 24 in the order shown) and their captions (25 to 29)
		this.loadTexture(pContext , pTextureManager , 21 , "tutorial1.png" , 1024 , 1024);
		// Slot 49 holds the second tutorial picture, so code showing the pictures cannot step from
		// 21 upward. Slot 25 is already the first caption.
		this.loadTexture(pContext , pTextureManager , 49 , "tutorial2.png" , 1024 , 1024);
		this.loadTexture(pContext , pTextureManager , 22 , "tutorial3.png" , 1024 , 1024);
		this.loadTexture(pContext , pTextureManager , 23 , "tutorial4.png" , 1024 , 1024);
		this.loadTexture(pContext , pTextureManager , 24 , "tutorial5.png" , 1024 , 1024);
		this.loadTexture(pContext , pTextureManager , 25 , "caption1.png" , 1024 , 64);
		this.loadTexture(pContext , pTextureManager , 26 , "caption2.png" , 1024 , 64);
		this.loadTexture(pContext , pTextureManager , 27 , "caption3.png" , 1024 , 64);
		this.loadTexture(pContext , pTextureManager , 28 , "caption4.png" , 1024 , 64);
		this.loadTexture(pContext , pTextureManager , 29 , "caption5.png" , 1024 , 64);
		this.loadTexture(pContext , pTextureManager , 30 , "button_quit.png" , 128 , 128);
		this.loadTexture(pContext , pTextureManager , 31 , "wind_h.png" , 128 , 2);
		this.loadTexture(pContext , pTextureManager , 32 , "wind_v.png" , 2 , 128);
		// 33 is not used
		this.loadTexture(pContext , pTextureManager , 34 , "bg_far.png" , 1024 , 512);
		this.loadTexture(pContext , pTextureManager , 35 , "bg_near.png" , 1024 , 512);
		this.loadTexture(pContext , pTextureManager , 36 , "button_credits.png" , 128 , 128);
		this.loadTexture(pContext , pTextureManager , 37 , "level_bg1.png" , 256 , 128);
		this.loadTexture(pContext , pTextureManager , 38 , "level_bg2.png" , 256 , 128);
		this.loadTexture(pContext , pTextureManager , 39 , "level_bg3.png" , 256 , 128);
		this.loadTexture(pContext , pTextureManager , 40 , "button_help.png" , 128 , 128);
		this.loadTexture(pContext , pTextureManager , 41 , "new_best.png" , 64 , 64);
		this.loadTexture(pContext , pTextureManager , 42 , "panel.png" , 1024 , 512);
		this.loadTexture(pContext , pTextureManager , 43 , "button_next.png" , 128 , 128);
		this.loadTexture(pContext , pTextureManager , 44 , "button_close.png" , 128 , 128);
		this.loadTexture(pContext , pTextureManager , 45 , "button_levels.png" , 256 , 256);
		this.loadTexture(pContext , pTextureManager , 46 , "button_play.png" , 128 , 128);
		this.loadTexture(pContext , pTextureManager , 47 , "button_restart.png" , 128 , 128);
		this.loadTexture(pContext , pTextureManager , 48 , "title.png" , 1024 , 512);
		// Indices 50 and 51 follow 48 because 49 is the tutorial slot above. Every plain index
		// from 0 to 51 except 33 is assigned exactly once.
		this.loadTexture(pContext , pTextureManager , 50 , "button_extras.png" , 128 , 128);
		this.loadTexture(pContext , pTextureManager , 51 , "button_unlock.png" , 128 , 128);

		// Tiled images are one row of equal frames.
		this.loadTiledTexture(pContext , pTextureManager , 0 , "door.png" , 128 , 64 , 4); // yellow, green, blue, red
		this.loadTiledTexture(pContext , pTextureManager , 1 , "savepoint.png" , 64 , 64 , 2); // off, on
		// The nine frames split the loaded region's width into equal parts, so each frame is one
		// ninth of the image's width.
		this.loadTiledTexture(pContext , pTextureManager , 2 , "player_body.png" , 1024 , 64 , 9); // tilt -360 to 360
		this.loadTiledTexture(pContext , pTextureManager , 3 , "player_face.png" , 128 , 32 , 3); // hurt, happy, normal
		this.loadTiledTexture(pContext , pTextureManager , 4 , "player_overlay.png" , 256 , 16 , 4); // 2 normal, 3 hazard
		this.loadTiledTexture(pContext , pTextureManager , 5 , "checkbox.png" , 128 , 64 , 2); // off, on
		this.loadTiledTexture(pContext , pTextureManager , 6 , "key.png" , 128 , 32 , 4); // yellow, green, blue, red
		this.loadTiledTexture(pContext , pTextureManager , 7 , "laser_base.png" , 128 , 32 , 4); // charge 0 to 3
		// Here the frames are counts one to three. level_icon below keeps the same counts in
		// frames 2 to 4, after locked and open.
		this.loadTiledTexture(pContext , pTextureManager , 8 , "letters.png" , 512 , 64 , 3); // one, two, three letters
		this.loadTiledTexture(pContext , pTextureManager , 9 , "world_selector.png" , 256 , 32 , 2); // off, on
		this.loadTiledTexture(pContext , pTextureManager , 10 , "birds.png" , 128 , 32 , 2); // sitting, flying
		this.loadTiledTexture(pContext , pTextureManager , 11 , "fan.png" , 1024 , 32 , 4);
		this.loadTiledTexture(pContext , pTextureManager , 12 , "level_icon.png" , 512 , 64 , 5); // locked, open, 1, 2, 3 letters
	} // load

	/**
	 * Creates a dedicated atlas of the given size, places the named asset into it and stores the
	 * region at pIndex, replacing any earlier region there. f() is then called on the atlas.
	 */
	private void loadTexture(final Context pContext , final org.andengine.opengl.c.e pTextureManager , final int pIndex , final String pName , final int pAtlasWidth , final int pAtlasHeight) {
		final org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(pTextureManager , pAtlasWidth , pAtlasHeight , org.andengine.opengl.c.f.b);
		this.textures[pIndex] = org.andengine.opengl.c.a.a.b.a(atlas , pContext , pName);
		atlas.f();
	} // loadTexture

	/**
	 * Loads the image the same way as loadTexture, then builds the tiled region from the plain
	 * region's a(), asset name, b() and c(), with pTileCount columns and one row. The plain region
	 * is not kept in textures.
	 */
	private void loadTiledTexture(final Context pContext , final org.andengine.opengl.c.e pTextureManager , final int pIndex , final String pName , final int pAtlasWidth , final int pAtlasHeight , final int pTileCount) {
		final org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(pTextureManager , pAtlasWidth , pAtlasHeight , org.andengine.opengl.c.f.b);
		final org.andengine.opengl.c.c.b region = org.andengine.opengl.c.a.a.b.a(atlas , pContext , pName);
		this.tiledTextures[pIndex] = new org.andengine.opengl.c.c.f(region.a() , region.getAssetName() , region.b() , region.c() , pTileCount , 1);
		atlas.f();
	} // loadTiledTexture

	/**
	 * @param pIndex
	 *            A plain region's index, 0 to 51
	 * @return The region, or null for the unused index 33
	 */
	public final org.andengine.opengl.c.c.b getTexture(final int pIndex) {
		// No range check: a negative index or one of 52 or more throws. Before load runs, every
		// slot returns null.
		return this.textures[pIndex];
	} // getTexture

	/**
	 * @param pIndex
	 *            A tiled region's index, 0 to 12
	 * @return The tiled region
	 */
	public final org.andengine.opengl.c.c.f getTiledTexture(final int pIndex) {
		// Also unchecked. Valid indices are 0 to 12, and every slot is null before load.
		return this.tiledTextures[pIndex];
	} // getTiledTexture
} // GameTextures
