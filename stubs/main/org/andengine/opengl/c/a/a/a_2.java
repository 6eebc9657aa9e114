// Stand-in for AndEngine's BitmapTextureAtlas (obfuscated org.andengine.opengl.c.a.a.a_2), written from
// the callers: an ITexture the regions point at; without GL there is nothing to upload.
package org.andengine.opengl.c.a.a;

public class a_2 implements org.andengine.opengl.c.a_2 {
	public a_2(final org.andengine.opengl.c.e textureManager, final int width, final int height, final org.andengine.opengl.c.f textureOptions) {
	}

	/** load: nothing to upload without GL. */
	public void f() {
	}
}
