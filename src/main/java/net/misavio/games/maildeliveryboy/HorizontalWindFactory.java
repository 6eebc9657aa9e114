/*
 * Makes the horizontal wind tiles for WindZone: each call to a builds a new entity at (pX, pY)
 * from texture 31 and the shared vbo, passing 100f then 2f, the reverse of VerticalWindFactory.
 */
package net.misavio.games.maildeliveryboy;

import org.andengine.c.c_2;
import org.andengine.c.d_2;

final class HorizontalWindFactory implements d_2{
	HorizontalWindFactory( final GameTextures pGameTextures , final org.andengine.opengl.d.e pVBO ) {
		vbo = pVBO;
		textures = pGameTextures;
	} // HorizontalWindFactory

	final org.andengine.opengl.d.e vbo;
	final GameTextures textures;

	// creates a horizontal wind tile
	@Override
	public final c_2 a( final float pX , final float pY ) {
		return new org.andengine.c.f.e(pX , pY , 100f , 2f , textures.getTexture(31) , vbo);
	} // a
} // HorizontalWindFactory
