/*
 * One mutable slot for a finished request's value; it is null until something assigns it.
 */
package unnamed;

/** Holds the value of a finished request. */
public final class ResultHolder {
    public Object value;
}
