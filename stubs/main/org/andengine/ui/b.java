// Stand-in for AndEngine's OnCreateResourcesCallback (obfuscated org.andengine.ui.b), written from the callers.
package org.andengine.ui;

public interface b {
	/** The resources are created; the game creation goes on with the scene. */
	void a();
}
