/*
 * fail always throws a NullPointerException carrying the given message; it never returns.
 */
package unnamed;

/** Fails a required non-null argument with NullPointerException (AutoValue's "Null x"). */
public final class NullChecks {
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
