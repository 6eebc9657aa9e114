// Stand-in for AndEngine's TiledSprite, written from the callers: a sprite the size of one tile that
// shows one tile of a tiled region at a time.
package org.andengine.c.f;

public class f extends e {
	private final org.andengine.opengl.c.c.c tiledTextureRegion;
	private int currentTileIndex;

	public f(final float pX, final float pY, final org.andengine.opengl.c.c.c tiledTextureRegion, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		// The base class gets null for its texture region in this stub, whereas AndEngine's
		// TiledSprite passes its tiled region on to its base class.
		super(pX, pY, tiledTextureRegion.getTileWidth(), tiledTextureRegion.getTileHeight(), null, vertexBufferObjectManager);
		this.tiledTextureRegion = tiledTextureRegion;
	}

	public f(final org.andengine.opengl.c.c.f tiledTextureRegion, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(0, 0, tiledTextureRegion, vertexBufferObjectManager);
	}

	/** setCurrentTileIndex. */
	public void a(final int tileIndex) {
		this.currentTileIndex = tileIndex;
	}

	public int getCurrentTileIndex() {
		return this.currentTileIndex;
	}

	public org.andengine.opengl.c.c.c getTiledTextureRegion() {
		return this.tiledTextureRegion;
	}

	/** getTileCount. */
	public int X() {
		return this.tiledTextureRegion.getTileCount();
	}
}
