package net.misavio.games.maildeliveryboy;

/**
 * Pairs a sprite with its parallax factors. The factors are fixed, and offsetX stays 0 until
 * set.
 */
public final class SpriteTransform {
	public SpriteTransform(float factorX , float factorY , org.andengine.c.e.c sprite) {
		this.factorX = factorX;
		this.factorY = factorY;
		this.sprite = sprite;
	} //SpriteTransform

	final org.andengine.c.e.c sprite;
	final float factorX , factorY;
	public float offsetX;
}
