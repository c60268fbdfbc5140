/*
 * Holds a controller and a value together; the kind argument is not kept, so callers must already
 * know which field is meaningful.
 */
package unnamed;

/** Outcome of reading the camera state: kind 1 holds the state's value, kind 2 the controller. */
public final class StateReadResult {
    public final Object controller;
    public final Object value;

    public StateReadResult(Object controller, Object value, int kind) {
        this.controller = controller;
        this.value = value;
    }
}
