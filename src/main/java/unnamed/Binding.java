/*
 * Its constructor accepts owner, index and value but stores none of them.
 */
package unnamed;

// A formatted value bound to an owner at an index.
public final class Binding {
    public Binding(Owner owner, int index, Object value) {
    }
}
