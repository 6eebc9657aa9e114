/*
 * Turns Android gesture callbacks into camera movement for a PinchZoomController by writing its
 * fields directly, so the two share velocity and touching state. onDown stops motion. onScroll
 * pans the camera by the scroll distance divided by camera.s(). onFling hands the negated fling
 * velocity to the owner and clears touching. Both onScroll and onFling notify the owner's swipe
 * listener when the horizontal travel from the first touch exceeds 15 px.
 */
package net.misavio.text;

import android.view.GestureDetector;
import android.view.MotionEvent;

/*
 * For scrolling with friction
 */
public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    final PinchZoomController owner;

    protected ScrollGestureListener(PinchZoomController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // A new touch stops any inertial scrolling at once.
        owner.velocityX=0;owner.velocityY=0;
        owner.touching=true;
        return false;
    }
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velX, float velY) {
        // When either event is missing the fling is ignored, and velocity stays at the zero set in
        // onDown.
        if(e1==null||e2==null) return false;
        // the fling velocity drives the inertial scrolling
        owner.velocityX=-velX; owner.velocityY=-velY;
        owner.touching=false;

        // only a horizontal movement of more than 15 pixels counts as a swipe
        if(Math.abs(e1.getX()-e2.getX())>15.0f) {
            if (owner.getSwipeListener() != null) owner.getSwipeListener().onSwipe();
            return true;
        }
        // The velocity was already set above, so a mostly vertical fling still scrolls inertially,
        // even though onScroll ignores vertical drags.
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        // dx is the distance since the previous scroll callback. Once the finger is more than 15
        // pixels along x from where the touch began, every move pans; purely vertical drags leave
        // the camera still.
        if(e1!=null && Math.abs(e1.getX()-e2.getX())>15.0f) {
            // For example, dx = 30 with camera.s() = 2 adds 15 to camera.n().
            float nx = owner.camera.n() + (dx / owner.camera.s());
            float ny = owner.camera.o() + (dy / owner.camera.s());
            owner.camera.b(nx, ny);
            owner.touching = true;
            if (owner.getSwipeListener() != null) owner.getSwipeListener().onSwipe();
            return true;
        }
        return false;
    }
}
