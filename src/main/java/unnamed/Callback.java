/*
 * Implementations supply only invoke; accept is a default method built on it.
 */
package unnamed;

/** A one-argument function (Kotlin Function1 shape); accept runs it and drops the result. */
public interface Callback {
    Object invoke(Object value);

    default void accept(Object value) {
        invoke(value);
    }
}
