/*
 * No-argument callable that returns an Object, which by contract is Unit.
 */
package unnamed;

/** A no-argument task that returns Unit. */
public interface UnitAction {
    Object call();
}
