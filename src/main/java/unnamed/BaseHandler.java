package unnamed;

/** Base of handlers that carry a flag word. */
public class BaseHandler {
    public final int flags;

    public BaseHandler(int flags) {
        this.flags = flags;
    }
}
