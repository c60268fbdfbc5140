/*
 * Immutable holder for a single target object.
 */
package unnamed;

// A reference to the object a queued call is meant for.
public final class TargetRef {
    public final Object target;

    public TargetRef(Object target) {
        this.target = target;
    }
}
