package net.misavio.text;

/**
 * Called by ScrollGestureListener after a fling or scroll passes the 15-pixel horizontal threshold.
 */
public interface SwipeListener {
    public void onSwipe();
}
