// Stand-in for AndEngine's Sprite, written from the callers: a shape showing a texture region, sized
// like the region unless a size is given.
package org.andengine.c.f;

public class e extends org.andengine.c.e.c {
	private final org.andengine.opengl.c.c.b textureRegion;

	public e(final float pX, final float pY, final org.andengine.opengl.c.c.b textureRegion, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(pX, pY, textureRegion.b(), textureRegion.c(), textureRegion, vertexBufferObjectManager);
	}

	public e(final float pX, final float pY, final float pWidth, final float pHeight, final org.andengine.opengl.c.c.b textureRegion,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, vertexBufferObjectManager);
		this.textureRegion = textureRegion;
	}

	/** The region shown (null on a tiled sprite). */
	public org.andengine.opengl.c.c.b getTextureRegion() {
		return this.textureRegion;
	}
}
