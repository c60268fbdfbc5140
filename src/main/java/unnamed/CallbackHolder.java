/*
 * Pairs a callback with the flags handed to BaseHandler's constructor.
 */
package unnamed;

public final class CallbackHolder extends BaseHandler {
    public final Callback callback;

    public CallbackHolder(int flags, Callback callback) {
        super(flags);
        this.callback = callback;
    }
}
