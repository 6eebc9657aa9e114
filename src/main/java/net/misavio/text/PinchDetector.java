/*
 * Turns raw MotionEvents into pinch calls on a PinchListener. A second pointer going down starts a
 * pinch, each move reports the ratio of the current span to the starting span, and a pointer
 * lifting ends the pinch with the last ratio.
 */
package net.misavio.text;

import android.util.FloatMath;
import android.view.MotionEvent;

/*
 * Synced pinch state 
 */

public final class PinchDetector  {

    private boolean pinching;
    private float initialSpan;
    private float currentSpan;

    private final PinchListener listener;

    public PinchDetector(PinchListener listener) {
        this.listener = listener;
    }

    /**
     * Example: a pinch that starts at 100 px and is now at 150 px gives 1.5.
     */
    private float getSpanRatio() {
        return this.currentSpan / this.initialSpan;
    }

    // distance between the first two pointers
    private static float spanOf(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return FloatMath.sqrt(x*x + y*y);
    }

    public final boolean isPinching() {
        return this.pinching;
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        final int maskedAction = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        switch (maskedAction)   {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!this.pinching) {
                    this.initialSpan = PinchDetector.spanOf(motionEvent);
                    // A pinch ended before any move keeps the zoom it started with.
                    this.currentSpan = this.initialSpan;
                    // Pointers 10 px apart or closer do not start a pinch, which keeps the ratio's
                    // divisor away from zero.
                    if(this.initialSpan>10.0f) {
                        this.pinching = true;
                        this.listener.onPinchZoomStarted();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.pinching) {
                    this.currentSpan = PinchDetector.spanOf(motionEvent);
                    // Spans of 10 px or less are stored but not reported, and the end callback
                    // still uses them.
                    if(this.currentSpan>10.0f)
                        this.listener.onPinchZoom(this.getSpanRatio());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                if(this.pinching) {
                    this.pinching = false;
                    this.listener.onPinchZoomEnded(this.getSpanRatio());
                }
                break;
        }
        // Every event is reported as consumed.
        return true;
    }
}
