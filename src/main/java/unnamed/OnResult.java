/*
 * One method, onExportResult, receives the outcome as an untyped Object.
 */
package unnamed;

// A callback that receives the outcome of an operation (DispatchAdapter: a failed export).
public interface OnResult {
    void onExportResult(Object result);
}
