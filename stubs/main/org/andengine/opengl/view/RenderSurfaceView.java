// Stand-in for AndEngine's RenderSurfaceView, written from the callers (MainActivity, BaseGameActivity).
// A plain android.view.View (no GL): while the activity is resumed its own thread calls the engine's
// a(GLState) about 60 times a second; its touches go to the engine. It sizes itself to the engine
// options' resolution ratio.
package org.andengine.opengl.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class RenderSurfaceView extends View {
	private static final long FRAME_NANOS = 1000000000L / 60;

	private org.andengine.b.a_2 engine;
	private volatile Thread renderThread;

	public RenderSurfaceView(final Context context) {
		super(context);
	}

	/** setRenderer: the engine whose frames this view runs (the activity is the renderer listener). */
	public void a(final org.andengine.b.a_2 engine, final org.andengine.ui.activity.BaseGameActivity rendererListener) {
		// The listener is ignored here, so the activity gets no surface-created or surface-changed
		// calls; AndEngine's renderer makes those calls through it.
		this.engine = engine;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		if(this.engine == null || this.engine.getEngineOptions().getResolutionPolicy() == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		final int[] size = this.engine.getEngineOptions().getResolutionPolicy().measure(widthMeasureSpec, heightMeasureSpec);
		this.setMeasuredDimension(size[0], size[1]);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if(this.engine == null || this.getWidth() == 0 || this.getHeight() == 0)
			return false;
		this.engine.onTouch(event.getActionMasked(), event.getX(), event.getY(), this.getWidth(), this.getHeight());
		return true;
	}

	/** Starts the render thread unless it runs. */
	public synchronized void startRenderThread() {
		if(this.renderThread != null || this.engine == null)
			return;
		final org.andengine.b.a_2 frameEngine = this.engine;
		this.renderThread = new Thread(new Runnable() {
			@Override
			public void run() {
				RenderSurfaceView.this.renderLoop(frameEngine);
			}
		}, "RenderThread");
		this.renderThread.start();
	}

	/** Stops the render thread and waits (up to two seconds) for its frame to end. */
	public void stopRenderThread() {
		final Thread thread;
		synchronized(this) {
			thread = this.renderThread;
			this.renderThread = null;
		}
		if(thread == null || thread == Thread.currentThread())
			return;
		try {
			thread.join(2000);
		} catch(final InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private void renderLoop(final org.andengine.b.a_2 frameEngine) {
		final org.andengine.opengl.util.f glState = new org.andengine.opengl.util.f();
		try {
			while(this.renderThread == Thread.currentThread()) {
				final long frameStart = System.nanoTime();
				frameEngine.a(glState);
				final long rest = FRAME_NANOS - (System.nanoTime() - frameStart);
				if(rest > 0)
					Thread.sleep(rest / 1000000L, (int)(rest % 1000000L));
			}
		} catch(final InterruptedException e) {
			// Stopped.
		} catch(final RuntimeException | Error e) {
			// A crash on the render thread ends the app as on a phone: it is rethrown on the main thread.
			Log.e("AndEngine", "The render thread crashed", e);
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					throw new IllegalStateException("The render thread crashed", e);
				}
			});
		}
	}
}
