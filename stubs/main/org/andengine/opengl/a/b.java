// Stand-in for AndEngine's FontFactory (obfuscated org.andengine.opengl.a.b), written from the callers:
// a Font from a font asset at a size and colour (always anti-aliased).
package org.andengine.opengl.a;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class b {
	/** createFromAsset. */
	public static a_2 a(final c fontManager, final org.andengine.opengl.c.a.a.a_2 texture, final AssetManager assets, final String assetPath, final int size, final int color) {
		return new a_2(Typeface.createFromAsset(assets, assetPath), size, color);
	}
}
