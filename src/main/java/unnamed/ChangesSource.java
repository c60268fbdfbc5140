/*
 * Stores the flow it is built with and returns that same instance from getChanges.
 */
package unnamed;

/** Holds a flow of change sets; getChanges() returns it. */
public final class ChangesSource {
    public final DataFlow changes;

    public ChangesSource(DataFlow changes) {
        this.changes = changes;
    }

    public final DataFlow getChanges() {
        return changes;
    }
}
