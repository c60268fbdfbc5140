/*
 * A ComponentContainer that can also look up one instance by its Class.
 */
package unnamed;

// A component container that hands out instances by class.
public interface Registry extends ComponentContainer {
    Object get(Class type);
}
