/*
 * A single-method handle; dispose takes and returns nothing.
 */
package unnamed;

// A registration that can be withdrawn (kotlinx DisposableHandle).
public interface Disposable {
    void dispose();
}
