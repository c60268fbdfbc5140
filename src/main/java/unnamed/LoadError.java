/*
 * A checked exception with a message only, so callers must catch or declare it.
 */
package unnamed;

// A load that failed.
public final class LoadError extends Exception {
    public LoadError(String message) {
        super(message);
    }
}
