package unnamed;

/** An object that owns callbacks (held weakly by WeakOwnerRef). */
public class CallbackOwner {
}
