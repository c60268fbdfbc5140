/*
 * An abstract base with one constructor that takes an int and stores no state.
 */
package unnamed;

/** Base of compiled lambdas (Kotlin Lambda): keeps the arity. */
public abstract class LambdaBase {
    public LambdaBase(int arity) {
    }
}
