/*
 * Receiver of tap events that answers each one with a boolean.
 */
package unnamed;

import android.view.MotionEvent;

/** Receives the taps a GestureTouchView recognises. */
public interface TouchTarget {
    boolean onTap(MotionEvent event);
}
