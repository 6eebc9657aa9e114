/*
 * Makes the vertical wind tiles for WindZone: each call to a builds a new entity at (pX, pY) from
 * texture 32 and the shared vbo, passing 2f then 100f.
 */
package net.misavio.games.maildeliveryboy;

import org.andengine.c.c_2;
import org.andengine.c.d_2;

final class VerticalWindFactory implements d_2 {
	VerticalWindFactory( final GameTextures pGameTextures , final org.andengine.opengl.d.e pVBO ) {
		vbo = pVBO;
		textures = pGameTextures;
	} // VerticalWindFactory

	final org.andengine.opengl.d.e vbo;
	final GameTextures textures;

	// creates a vertical wind tile
	@Override
	public final c_2 a( final float pX , final float pY ) {
		return new org.andengine.c.f.e(pX , pY , 2f , 100f , textures.getTexture(32) , vbo);
	} // a
} //VerticalWindFactory
