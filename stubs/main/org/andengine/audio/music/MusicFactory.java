// Stand-in for AndEngine's MusicFactory, written from the callers: a Music played by an
// android.media.MediaPlayer on an asset file.
package org.andengine.audio.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class MusicFactory {
	/** createMusicFromAsset; an asset that is missing throws the IOException. */
	public static Music createMusicFromAsset(final MusicManager musicManager, final Context context, final String assetPath) throws IOException {
		// The path is opened as given, while AndEngine's MusicFactory prefixes the base path from
		// setAssetBasePath.
		final AssetFileDescriptor descriptor = context.getAssets().openFd(assetPath);
		final MediaPlayer mediaPlayer = new MediaPlayer();
		boolean prepared = false;
		try {
			mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			mediaPlayer.prepare();
			prepared = true;
		} catch(final IOException | RuntimeException e) {
			// A player that cannot take the file (e.g. Robolectric's, with no media info for it) leaves the
			// music silent; it keeps its state all the same.
			Log.w("AndEngine", "Music " + assetPath + " cannot be prepared: " + e);
		} finally {
			descriptor.close();
		}
		return new Music(mediaPlayer, prepared, assetPath);
	}
}
