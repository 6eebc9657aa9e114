package net.misavio.text;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/*
 * Allows zooming between 0.2 to 1.4
 * Implements inertial scrolling
 */
public final class PinchZoomController implements PinchListener, org.andengine.b.b.d {

    private boolean enabled;
    protected boolean pinchEnabled;
    protected boolean touching;

    private SwipeListener swipeListener;
    protected GestureDetector gestureDetector;
    protected PinchDetector pinchDetector;
    protected final org.andengine.b.a.c camera;

    public float velocityX;
    protected float velocityY;
    protected float startScale;

    private float lastFrameSeconds;

    public PinchZoomController(org.andengine.b.a.c camera) {
        this.camera = camera;
        this.gestureDetector = new GestureDetector(new ScrollGestureListener(this));

        this.pinchDetector = new PinchDetector(this);
        this.pinchEnabled = true;

        // Starts disabled. Touch events and per-frame scrolling are ignored until
        // setEnabled(true).
        this.enabled = false;
    }

    public final void setEnabled(boolean enabled) { this.enabled=enabled; }

    public final void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false lets the event go on to other handlers.
        if(!enabled)
            return false;
        if(motionEvent.getAction()==MotionEvent.ACTION_DOWN) touching=true;
        if(motionEvent.getAction()==MotionEvent.ACTION_UP) touching=false;

        if(pinchEnabled) {
            // The pinch detector sees every event first. While it reports pinching, the gesture
            // detector gets nothing, so two-finger movement neither scrolls nor flings.
            this.pinchDetector.onTouchEvent(motionEvent);
            if (this.pinchDetector.isPinching()) {
                return true;
            }
        }
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    public final SwipeListener getSwipeListener() {
        return this.swipeListener;
    }

    @Override
    public final void i_() {
    }

    @Override
    public final void onPinchZoom(float zoom) {
        Log.d(getClass().getName(), "onPinchZoom");
        // zoom is the span ratio since the pinch began. Example: startScale 0.8 with fingers 1.5
        // times farther apart gives 1.2; a ratio of 2 gives 1.6, which is capped to 1.4.
        float newZoom = startScale * zoom;
        if(newZoom<0.2f) newZoom=0.2f;
        if(newZoom>1.4f) newZoom=1.4f;

        // keep the zoomed view within the camera bounds
        if(camera.b()) {
            // These floors come after the 1.4 cap, so when camera.b() is true they can lift the
            // result above it.
            newZoom = Math.max(newZoom, camera.l() / camera.c());
            newZoom = Math.max(newZoom, camera.m() / camera.d());
        }
        this.camera.b(newZoom);
    }

    @Override
    public final void onPinchZoomStarted() {
        // Captured once per pinch, so each ratio applies to the scale at the start and is not
        // compounded.
        startScale = camera.s();
        Log.d(getClass().getName(), "onPinchZoomStarted");
    }

    private void applyZoom(float zoom) {
        float newZoom = startScale * zoom;
        if(newZoom<0.2f) newZoom=0.2f;
        if(newZoom>1.4f) newZoom=1.4f;

        // keep the zoomed view within the camera bounds
        if(camera.b()) {
            newZoom = Math.max(newZoom, camera.l() / camera.c());
            newZoom = Math.max(newZoom, camera.m() / camera.d());
        }
        this.camera.b(newZoom);
    }

    @Override
    public final void onPinchZoomEnded(float zoom) {
        // Applies the final ratio with the same limits as during the pinch.
        applyZoom(zoom);
    }

    @Override
    public final void b_(float pSecondsElapsed) {
        if(enabled) {
            // Stored so that estimateTravel can replay the same step length.
            this.lastFrameSeconds = pSecondsElapsed;
            // The decay factor per frame is 1 - 5*dt, about 0.917 at 60 fps. A frame of 0.2 s or
            // more stops the scroll instead of reversing it.
            this.velocityX *= Math.max(0f, 1 - lastFrameSeconds * 5);
            this.velocityY *= Math.max(0f, 1 - lastFrameSeconds * 5);
            float deltaX = pSecondsElapsed * velocityX / camera.s();
            float deltaY = pSecondsElapsed * velocityY / camera.s();
            float newX = camera.n() + deltaX;
            float newY = camera.o() + deltaY;
            camera.b(newX, newY);
        }
    }

    // warning: depends on lastFrameSeconds
    public final float estimateTravel() {
        // Replays 100 steps of the b_ decay along x only, starting from camera.n(). Before the
        // first frame lastFrameSeconds is 0, so the result is camera.n(). Example: velocity 1000 and
        // lastFrameSeconds 0.0167 give a first step of about 15.3.
        float v=velocityX;
        float result = camera.n();
        // slightly cheating but it works well
        for(int i=0;i<100;i++) {
            v *= Math.max(0f, 1 - lastFrameSeconds * 5);
            result += v * lastFrameSeconds;
        }
        return result;
    }

    public final void disablePinch() {
        this.pinchEnabled = false;
    }


    public final boolean isTouching() { return this.touching; }
}
