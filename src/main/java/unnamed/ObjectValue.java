/*
 * A single mutable slot that holders share and reassign through value.
 */
package unnamed;

/** Mutable reference cell (Kotlin Ref.ObjectRef). */
public final class ObjectValue {
    public Object value;
}
