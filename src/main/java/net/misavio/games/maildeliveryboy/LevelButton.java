/*
 * Builds a 131 by 111 level button with a randomly chosen background, an icon, and the level
 * number as centred text. updateFrame sets the icon from the LevelData the button keeps a
 * reference to. The constructor calls it last, once the icon exists.
 */
package net.misavio.games.maildeliveryboy;

import java.util.Random;

import net.misavio.text.DecimalText;

import org.andengine.opengl.c.c.b;

public final class LevelButton extends org.andengine.c.f.e {
	private final LevelData levelData;
	private org.andengine.c.f.f icon;

	public LevelButton(float x, float y, LevelData levelData, GameTextures textures, org.andengine.opengl.d.e vertexBuffers) {
		super(x, y, 131.0F, 111.0F, randomTexture(textures), vertexBuffers);
		this.levelData = levelData;
		org.andengine.opengl.c.c.f iconTextureRegion = textures.getTiledTexture(12);
		this.icon = new org.andengine.c.f.f(iconTextureRegion, vertexBuffers);
		this.c(this.icon);
		org.andengine.opengl.a.a_2 font = FontManager.fontLargeWhite;
		org.andengine.c.g.c properties = new org.andengine.c.g.c(org.andengine.e.a_2.CENTER);
		DecimalText levelNumberText = new DecimalText(65.5F, 35.5F, font, 2, properties, vertexBuffers);
		levelNumberText.updateValue((float)levelData.levelNumber);
		this.c(levelNumberText);
		this.updateFrame();
	}

	private static b randomTexture(GameTextures textures) {
		// nextInt(3) yields only 0, 1 or 2, so every value hits a case and the switch never leaves
		// texture null.
		int rnd = (new Random()).nextInt(3);
		b texture = null;
		switch(rnd) {
			case 0:
				texture = textures.getTexture(37);
				break;
			case 1:
				texture = textures.getTexture(38);
				break;
			case 2:
				texture = textures.getTexture(39);
				break;
		}

		return texture;
	}

	/**
	 * The unlocked check comes first, so a locked level passes 0 whatever its score. An unlocked
	 * level with highscore 0 passes 1. Otherwise 3 stars pass 4, 2 stars pass 3, and any other
	 * count passes 2.
	 */
	public final void updateFrame() {
		if(this.levelData.unlocked) {
			if(this.levelData.highscore > 0) {
				if(this.levelData.numStars == 3) {
					this.icon.a(4);
				} else if(this.levelData.numStars == 2) {
					this.icon.a(3);
				} else {
					this.icon.a(2);
				}
			} else {
				this.icon.a(1);
			}
		} else {
			this.icon.a(0);
		}

	}
}
