/*
 * Touch handler that feeds every touch event into a GestureDetector whose listener is built around
 * this view, and returns whether the detector consumed the event.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureTouchView extends TouchHandler {
    public final GestureDetector gestureDetector;

    public GestureTouchView(Context context, TouchTarget attrs) {
        super(context, attrs);
        GestureListener listener = new GestureListener(this);
        this.gestureDetector = new GestureDetector(context, listener);
    }

    @Override
    public final boolean onTouch(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
