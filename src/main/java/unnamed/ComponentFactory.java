/*
 * A single-method factory whose create takes the container and returns the built object, untyped.
 */
package unnamed;

// Creates a component from its container (Firebase components style).
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
