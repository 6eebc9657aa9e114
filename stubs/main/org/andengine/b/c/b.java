// Stand-in for AndEngine's EngineOptions (obfuscated org.andengine.b.c.b), written from the callers:
// orientation, resolution policy, camera, and the audio options d().
package org.andengine.b.c;

public class b {
	private final org.andengine.b.c.a.c resolutionPolicy;
	private final org.andengine.b.a.b camera;
	private final d audioOptions = new d();

	public b(final e screenOrientation, final org.andengine.b.c.a.c resolutionPolicy, final org.andengine.b.a.b camera) {
		// The orientation argument is dropped; AndEngine's EngineOptions keeps it for
		// getScreenOrientation.
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}

	/** getAudioOptions. */
	public d d() {
		return this.audioOptions;
	}

	public org.andengine.b.c.a.c getResolutionPolicy() {
		return this.resolutionPolicy;
	}

	public org.andengine.b.a.b getCamera() {
		return this.camera;
	}
}
