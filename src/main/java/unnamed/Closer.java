/*
 * Declares close without a throws clause, so callers need no try-catch.
 */
package unnamed;

/** Something closed by close(). */
public interface Closer {
    void close();
}
