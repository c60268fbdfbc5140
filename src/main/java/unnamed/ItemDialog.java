/*
 * Holds an Owner whose binding field starts null and is set from outside.
 */
package unnamed;

/** A dialog listing items; its owner holds the list binding. */
public final class ItemDialog {
    public final Owner owner = new Owner();

    public static final class Owner {
        public Object binding;
    }
}
