/*
 * Returning true from onDown keeps the detector delivering the rest of the gesture, so
 * onSingleTapUp fires; the tap's result is whatever the target returns.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Gesture listener of a GestureTouchView: claims every down and reports taps to the view's target. */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GestureTouchView view;

    public GestureListener(GestureTouchView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return view.target.onTap(event);
    }
}
