/*
 * Background holding an ordered list of SpriteTransform layers. setOffset repositions each layer's
 * sprite from the camera coordinates. The update and draw overrides pass each frame on to the
 * layer sprites after the base class's own call.
 */
package net.misavio.games.maildeliveryboy;

import java.util.ArrayList;

/**
 * Parallax background: the colour, with each layer's sprite placed at the camera centre times the
 * layer's factors and drawn over it in the order added. The factors are negative, so a layer drifts against the camera.
 */
public final class ScrollingBackground extends org.andengine.c.d.a.a {
	private final ArrayList<SpriteTransform> layers = new ArrayList<SpriteTransform>();

	public ScrollingBackground(final org.andengine.e.e.a color) {
		super(color.getRed() , color.getGreen() , color.getBlue());
	} // ScrollingBackground

	public final void addLayer(final SpriteTransform layer) {
		layers.add(layer);
	} // addLayer

	/**
	 * Example: camera x 400 with the factor -0.15 puts the layer at x -60, plus its offsetX.
	 */
	public final void setOffset(final float camX , final float camY) {
		// offsetX is added on the horizontal axis only, so the vertical position is camY times
		// factorY alone; for example camY 100 with factorY -0.1 gives y -10.
		for(final SpriteTransform layer : layers)
			layer.sprite.d(camX * layer.factorX + layer.offsetX , camY * layer.factorY);
	} // setOffset

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		for(final SpriteTransform layer : layers)
			layer.sprite.onUpdate(pSecondsElapsed);
	} // onUpdate

	@Override
	public void a(final org.andengine.opengl.util.f pGLState , final org.andengine.b.a.b pCamera) {
		super.a(pGLState , pCamera);
		for(final SpriteTransform layer : layers)
			layer.sprite.a(pGLState , pCamera);
	} // onDraw
} // ScrollingBackground
