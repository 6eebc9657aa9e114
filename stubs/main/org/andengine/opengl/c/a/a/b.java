// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (obfuscated org.andengine.opengl.c.a.a.b),
// written from the callers: a region's size is read from the header of its PNG asset.
package org.andengine.opengl.c.a.a;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class b {
	private static String assetBasePath = "";

	/** setAssetBasePath, e.g. "gfx/". */
	public static void a(final String basePath) {
		// Any string is taken here, whereas AndEngine's factory rejects a base path that is
		// neither empty nor ends with "/".
		b.assetBasePath = basePath;
	}

	/** createFromAsset at (0, 0): a region the size of the PNG basePath + name. */
	public static org.andengine.opengl.c.c.b a(final a_2 atlas, final Context context, final String name) {
		final String assetName = b.assetBasePath + name;
		final int[] size = b.readPngSize(context, assetName);
		return new org.andengine.opengl.c.c.b(atlas, assetName, size[0], size[1]);
	}

	// A PNG's IHDR width and height are the big-endian ints at bytes 16..19 and 20..23.
	private static int[] readPngSize(final Context context, final String assetName) {
		try {
			final InputStream in = context.getAssets().open(assetName);
			try {
				final DataInputStream data = new DataInputStream(in);
				data.readFully(new byte[16]);
				return new int[] {data.readInt(), data.readInt()};
			} finally {
				in.close();
			}
		} catch(final IOException e) {
			throw new IllegalArgumentException("Could not read the PNG asset " + assetName, e);
		}
	}
}
