/*
 * Base class for touch handling; subclasses implement onTouch and report gestures through target.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/** Base of touch handlers: a context and the target that gestures are reported to. */
public abstract class TouchHandler {
    public final TouchTarget target;

    /**
     * The context is not kept; only target is stored.
     */
    public TouchHandler(Context context, TouchTarget target) {
        this.target = target;
    }

    public abstract boolean onTouch(MotionEvent event);
}
