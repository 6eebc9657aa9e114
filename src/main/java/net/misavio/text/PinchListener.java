/*
 * Receives a start, then span ratios relative to it, then the final ratio.
 */
package net.misavio.text;

public interface PinchListener {
    public void onPinchZoomStarted();
    public void onPinchZoom(float zoom);
    public void onPinchZoomEnded(float zoom);
}
