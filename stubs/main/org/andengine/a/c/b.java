// Stand-in for AndEngine's SoundFactory (obfuscated org.andengine.a.c.b), written from the callers: a
// Sound loaded into the sound manager's SoundPool from an asset file.
package org.andengine.a.c;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class b {
	/** createSoundFromAsset; an asset that is missing throws the IOException. */
	public static a_2 a(final c soundManager, final Context context, final String assetPath) throws IOException {
		// The path is opened as given, while AndEngine's SoundFactory prefixes the base path from
		// setAssetBasePath.
		final AssetFileDescriptor descriptor = context.getAssets().openFd(assetPath);
		try {
			final int soundId = soundManager.getSoundPool().load(descriptor, 1);
			return new a_2(soundManager, assetPath, soundId);
		} finally {
			descriptor.close();
		}
	}
}
