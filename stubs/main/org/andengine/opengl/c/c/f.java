// Stand-in for AndEngine's TiledTextureRegion, written from the callers: a picture cut into equal tiles,
// read row by row, left to right.
package org.andengine.opengl.c.c;

public class f implements c {
	private final String assetName;
	private final float tileWidth, tileHeight;
	private final int tileCount;

	/**
	 * The texture argument is dropped here, whereas AndEngine's TiledTextureRegion keeps it and
	 * returns it from getTexture.
	 */
	public f(final org.andengine.opengl.c.a_2 texture, final String assetName, final float pWidth, final float pHeight, final int tileColumns, final int tileRows) {
		this.assetName = assetName;
		this.tileWidth = pWidth / tileColumns;
		this.tileHeight = pHeight / tileRows;
		this.tileCount = tileColumns * tileRows;
	}

	@Override
	public int getTileCount() {
		return this.tileCount;
	}

	@Override
	public float getTileWidth() {
		return this.tileWidth;
	}

	@Override
	public float getTileHeight() {
		return this.tileHeight;
	}

	@Override
	public String getAssetName() {
		return this.assetName;
	}

	/** The tile width and height. */
	public float j() {
		return this.tileWidth;
	}

	public float c() {
		return this.tileHeight;
	}
}
