// Stand-in for AndEngine's OnCreateSceneCallback (obfuscated org.andengine.ui.c), written from the callers.
package org.andengine.ui;

public interface c {
	/** The scene is created; it becomes the engine's scene. */
	void a(org.andengine.c.d.e scene);
}
