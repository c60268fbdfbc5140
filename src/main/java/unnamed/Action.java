/*
 * Declares one method, invoke, taking nothing and returning an Object.
 */
package unnamed;

/** A no-argument function (Kotlin Function0 shape). */
public interface Action {
    Object invoke();
}
