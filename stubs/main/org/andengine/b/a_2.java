// Stand-in for AndEngine's Engine (obfuscated org.andengine.b.a_2), written from the callers. The render
// view's thread calls a(GLState) about 60 times a second; each call runs one frame of onUpdate(dt):
// the runnable queue (touches included), the update handlers, the camera, the scene, all under the
// engine lock. Nothing is drawn.
package org.andengine.b;

import java.util.ArrayList;

public class a_2 {
	private final org.andengine.b.c.b engineOptions;
	private final org.andengine.b.a.b camera;
	private final Object engineLock = new Object();
	private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
	private final ArrayList<org.andengine.b.b.d> updateHandlers = new ArrayList<org.andengine.b.b.d>();
	private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
	private final org.andengine.opengl.c.e textureManager = new org.andengine.opengl.c.e();
	private final org.andengine.opengl.a.c fontManager = new org.andengine.opengl.a.c();
	private final org.andengine.a.c.c soundManager;
	private final org.andengine.audio.music.MusicManager musicManager;
	private volatile org.andengine.c.d.e scene;
	private volatile boolean running;
	private long lastTick = -1;

	public a_2(final org.andengine.b.c.b engineOptions) {
		this.engineOptions = engineOptions;
		this.camera = engineOptions.getCamera();
		this.soundManager = engineOptions.d().needsSound() ? new org.andengine.a.c.c() : null;
		this.musicManager = engineOptions.d().needsMusic() ? new org.andengine.audio.music.MusicManager() : null;
	}

	// ===========================================================
	// Frames
	// ===========================================================

	/** onDrawFrame: called by the render thread; runs one frame with the time since the last one. */
	public void a(final org.andengine.opengl.util.f glState) throws InterruptedException {
		// The frame's update runs right here on the render thread; AndEngine's Engine runs updates
		// on its own update thread and draws here.
		final long now = System.nanoTime();
		final float secondsElapsed = this.lastTick < 0 ? 0 : (now - this.lastTick) / 1e9f;
		this.lastTick = now;
		if(this.running)
			this.onUpdate(secondsElapsed);
	}

	/** One frame: runnables, update handlers, camera, scene, under the engine lock. */
	public void onUpdate(final float secondsElapsed) {
		synchronized(this.engineLock) {
			final ArrayList<Runnable> queued;
			synchronized(this.runnables) {
				queued = new ArrayList<Runnable>(this.runnables);
				this.runnables.clear();
			}
			for(final Runnable runnable : queued)
				runnable.run();

			final ArrayList<org.andengine.b.b.d> handlers;
			synchronized(this.updateHandlers) {
				handlers = new ArrayList<org.andengine.b.b.d>(this.updateHandlers);
			}
			for(final org.andengine.b.b.d handler : handlers)
				handler.b_(secondsElapsed);

			this.camera.onUpdate(secondsElapsed);
			final org.andengine.c.d.e currentScene = this.scene;
			if(currentScene != null)
				currentScene.onUpdate(secondsElapsed);
		}
	}

	public Object getEngineLock() {
		return this.engineLock;
	}

	/** The game is resumed: frames run, and the first one gets no time step for the pause. */
	public void start() {
		this.lastTick = -1;
		this.running = true;
	}

	/** The game is paused: frames do nothing. */
	public void stop() {
		this.running = false;
	}

	/** The activity is gone: the audio is released. */
	public void onDestroy() {
		this.running = false;
		// Only the sound pool is freed; AndEngine's Engine releases every music's MediaPlayer here
		// as well.
		if(this.soundManager != null)
			this.soundManager.release();
	}

	// ===========================================================
	// Runnables and update handlers
	// ===========================================================

	/** runOnUpdateThread: runs at the start of the next frame. */
	public void a(final Runnable runnable) {
		synchronized(this.runnables) {
			this.runnables.add(runnable);
		}
	}

	/** registerUpdateHandler. */
	public void a(final org.andengine.b.b.d handler) {
		synchronized(this.updateHandlers) {
			this.updateHandlers.add(handler);
		}
	}

	/** unregisterUpdateHandler. */
	public void b(final org.andengine.b.b.d handler) {
		synchronized(this.updateHandlers) {
			this.updateHandlers.remove(handler);
		}
	}

	/** Registering the camera: the engine updates its camera every frame already, so nothing more is needed. */
	public void a(final org.andengine.b.a.b camera) {
	}

	// ===========================================================
	// Touch
	// ===========================================================

	/**
	 * A touch at pixel (x, y) of a surface of the given size: converted to scene coordinates (and to HUD
	 * coordinates, 0..camera width and height) now, and handed to the HUD, then the scene, in the next frame.
	 */
	public void onTouch(final int action, final float x, final float y, final float surfaceWidth, final float surfaceHeight) {
		final float[] sceneXY = this.camera.getSceneCoordinatesFromSurface(x, y, surfaceWidth, surfaceHeight);
		final org.andengine.input.a.a_2 sceneEvent = new org.andengine.input.a.a_2(action, sceneXY[0], sceneXY[1]);
		final org.andengine.input.a.a_2 hudEvent = new org.andengine.input.a.a_2(action, x / surfaceWidth * this.camera.j(), y / surfaceHeight * this.camera.k());
		this.a(new Runnable() {
			@Override
			public void run() {
				final org.andengine.b.a.a.a hud = a_2.this.camera.p();
				if(hud != null && hud.isVisible() && hud.onSceneTouchEvent(hudEvent))
					return;
				final org.andengine.c.d.e currentScene = a_2.this.scene;
				if(currentScene != null)
					currentScene.onSceneTouchEvent(sceneEvent);
			}
		});
	}

	// ===========================================================
	// Getters
	// ===========================================================

	public org.andengine.b.c.b getEngineOptions() {
		return this.engineOptions;
	}

	/** getScene. */
	public org.andengine.c.d.e d() {
		return this.scene;
	}

	public void setScene(final org.andengine.c.d.e scene) {
		this.scene = scene;
	}

	/** getCamera. */
	public org.andengine.b.a.b f() {
		return this.camera;
	}

	/** getVertexBufferObjectManager. */
	public org.andengine.opengl.d.e g() {
		return this.vertexBufferObjectManager;
	}

	/** getTextureManager. */
	public org.andengine.opengl.c.e h() {
		return this.textureManager;
	}

	/** getFontManager. */
	public org.andengine.opengl.a.c i() {
		return this.fontManager;
	}

	/** getSoundManager; null unless the audio options ask for sound. */
	public org.andengine.a.c.c j() {
		// Null when sound is off, where AndEngine's Engine throws an IllegalStateException.
		return this.soundManager;
	}

	/** getMusicManager; null unless the audio options ask for music. */
	public org.andengine.audio.music.MusicManager k() {
		// Null when music is off, where AndEngine's Engine throws an IllegalStateException.
		return this.musicManager;
	}
}
