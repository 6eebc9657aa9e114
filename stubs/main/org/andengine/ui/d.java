// Stand-in for AndEngine's OnPopulateSceneCallback (obfuscated org.andengine.ui.d), written from the callers.
package org.andengine.ui;

public interface d {
	/** The scene is populated; the game is created. */
	void a();
}
