/*
 * Calls release on the given handle; a null handle throws NullPointerException.
 */
package unnamed;

public final class HandleActions {
    public static void release(ReleaseHandle handle) {
        handle.release();
    }
}
