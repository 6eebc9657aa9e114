// Stand-in for AndEngine's ITiledTextureRegion, written from the callers.
package org.andengine.opengl.c.c;

public interface c {
	int getTileCount();

	float getTileWidth();

	float getTileHeight();

	String getAssetName();
}
