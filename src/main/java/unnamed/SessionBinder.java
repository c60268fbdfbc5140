/*
 * Keeps constructor options and an initially empty AtomicReference, and turns a target into a
 * key-value pair on each openSession call.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

// Binds sessions to targets: opening one yields the target paired with the binder's options.
public final class SessionBinder {
    public final AtomicReference activeSession = new AtomicReference();
    public final Object options;

    public SessionBinder(Object options) {
        this.options = options;
    }

    public final Object openSession(TargetRef target, Object options, int flags) {
        // options here is the method parameter, which shadows the field of the same name; each
        // call returns a new pair, and flags does not affect it.
        return new KeyValuePair(target.target, options);
    }
}
