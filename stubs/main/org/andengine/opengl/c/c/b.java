// Stand-in for AndEngine's TextureRegion, written from the callers: a named picture of a given size on a texture.
package org.andengine.opengl.c.c;

public class b {
	private final org.andengine.opengl.c.a_2 texture;
	private final String assetName;
	private final float width, height;

	public b(final org.andengine.opengl.c.a_2 texture, final String assetName, final float pWidth, final float pHeight) {
		this.texture = texture;
		this.assetName = assetName;
		this.width = pWidth;
		this.height = pHeight;
	}

	/** getTexture. */
	public org.andengine.opengl.c.a_2 a() {
		return this.texture;
	}

	/** getWidth, getHeight. */
	public float b() {
		return this.width;
	}

	public float c() {
		return this.height;
	}

	public String getAssetName() {
		return this.assetName;
	}
}
