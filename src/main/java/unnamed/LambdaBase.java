package unnamed;

/** Base of compiled lambdas (Kotlin Lambda): keeps the arity. */
public abstract class LambdaBase {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }
}
