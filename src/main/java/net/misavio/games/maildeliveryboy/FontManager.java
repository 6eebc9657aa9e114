/*
 * Builds seven variants of one TrueType asset in four sizes, white and black, each on its own
 * texture, and publishes them through static fields. Every field stays null until loadFonts runs,
 * so it must be called before any font is read. Calling it again replaces each field with a new
 * font.
 */
package net.misavio.games.maildeliveryboy;

import android.content.res.AssetManager;
import android.graphics.Color;

import java.util.ArrayList;

import org.andengine.opengl.a.b;

public final class FontManager {
	//FONTS
    public static org.andengine.opengl.a.a_2 fontSmallWhite;
    public static org.andengine.opengl.a.a_2 fontSmallBlack;
	public static org.andengine.opengl.a.a_2 fontMediumWhite;
	public static org.andengine.opengl.a.a_2 fontMediumBlack;
	public static org.andengine.opengl.a.a_2 fontLargeWhite;
	public static org.andengine.opengl.a.a_2 fontLargeBlack;
	public static org.andengine.opengl.a.a_2 fontHugeWhite;

	/**
	 * One shared options value for all seven textures.
	 */
	private static final org.andengine.opengl.c.f textureOptions = org.andengine.opengl.c.f.f;
	
	public static void loadFonts(org.andengine.opengl.c.e textureManager, org.andengine.opengl.a.c fontFactory, AssetManager assets) {
		// The small (26) and medium (38) sizes get 256x256 textures; the large (50) and huge (72)
		// sizes get 512x512.
		org.andengine.opengl.c.a.a.a_2 smallWhiteTexture = new org.andengine.opengl.c.a.a.a_2(textureManager, 256, 256, textureOptions);
		org.andengine.opengl.c.a.a.a_2 smallBlackTexture = new org.andengine.opengl.c.a.a.a_2(textureManager, 256, 256, textureOptions);
		org.andengine.opengl.c.a.a.a_2 mediumWhiteTexture = new org.andengine.opengl.c.a.a.a_2(textureManager, 256, 256, textureOptions);
		org.andengine.opengl.c.a.a.a_2 mediumBlackTexture = new org.andengine.opengl.c.a.a.a_2(textureManager, 256, 256, textureOptions);
		org.andengine.opengl.c.a.a.a_2 largerWhiteTexture = new org.andengine.opengl.c.a.a.a_2(textureManager, 512, 512, textureOptions);
		org.andengine.opengl.c.a.a.a_2 largerBlackTexture = new org.andengine.opengl.c.a.a.a_2(textureManager, 512, 512, textureOptions);
		org.andengine.opengl.c.a.a.a_2 hugeWhiteTexture = new org.andengine.opengl.c.a.a.a_2(textureManager, 512, 512, textureOptions);

		// Gathers all seven fonts so the closing loop runs the same two calls on each one.
		ArrayList<org.andengine.opengl.a.a_2> fontList = new ArrayList<org.andengine.opengl.a.a_2>();
		
		// Every variant loads the same asset path and differs only in size, colour and texture.
		fontMediumWhite = b.a(fontFactory, mediumWhiteTexture, assets, "fonts/CabinSketch-Regular.ttf", 38, Color.WHITE);
		fontList.add(fontMediumWhite);
		fontMediumBlack = b.a(fontFactory, mediumBlackTexture, assets, "fonts/CabinSketch-Regular.ttf", 38, Color.BLACK);
		fontList.add(fontMediumBlack);

		fontLargeWhite = b.a(fontFactory, largerWhiteTexture, assets, "fonts/CabinSketch-Regular.ttf", 50, Color.WHITE);
		fontList.add(fontLargeWhite);
		fontLargeBlack = b.a(fontFactory, largerBlackTexture, assets, "fonts/CabinSketch-Regular.ttf", 50, Color.BLACK);
		fontList.add(fontLargeBlack);

		fontHugeWhite = b.a(fontFactory, hugeWhiteTexture, assets, "fonts/CabinSketch-Regular.ttf", 72, Color.WHITE);
		fontList.add(fontHugeWhite);

		fontSmallWhite = b.a(fontFactory, smallWhiteTexture, assets, "fonts/CabinSketch-Regular.ttf", 26, Color.WHITE);
		fontList.add(fontSmallWhite);
		fontSmallBlack = b.a(fontFactory, smallBlackTexture, assets, "fonts/CabinSketch-Regular.ttf", 26, Color.BLACK);
		fontList.add(fontSmallBlack);
		
		// The loop visits the fonts in creation order: medium, large, huge, then small.
		for (org.andengine.opengl.a.a_2 font : fontList) {
			font.b();
			font.a("abcdefghijklmnopqrstuvxyzABCDEFGHIJKLMNOPQRSTUVXYZ1234567890!#%&/()=?-_[]".toCharArray());
		}

	}
}
