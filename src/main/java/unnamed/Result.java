/*
 * Pairs an optional delegate, fixed at construction, with a value slot; complete only stores into
 * that slot and never touches delegate.
 */
package unnamed;

// A plugin call's pending result: completed once with a value; it may stand for another result it
// forwards to.
public final class Result {
    public final Object delegate;
    public Object value;

    public Result(Object delegate) {
        this.delegate = delegate;
    }

    public final void complete(Object value) {
        this.value = value;
    }
}
