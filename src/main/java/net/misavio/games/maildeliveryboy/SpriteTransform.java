package net.misavio.games.maildeliveryboy;

/**
 * Pairs a sprite with the position it started from. The start is fixed, and offsetX stays 0 until
 * set.
 */
public final class SpriteTransform {
	public SpriteTransform(float x , float y , org.andengine.c.e.c e) {
		startX = x;
		startY = y;
		sprite = e;
	} //SpriteTransform

	final org.andengine.c.e.c sprite;
	final float startX , startY;
	public float offsetX;
}
