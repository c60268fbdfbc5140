/*
 * A single-method callback invoked with one untyped element.
 */
package unnamed;

public interface ElementHandler {
    void invoke(Object element);
}
