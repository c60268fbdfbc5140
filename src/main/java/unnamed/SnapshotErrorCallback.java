/*
 * One-method callback that receives a snapshot failure described only by a string.
 */
package unnamed;

// Told why a map snapshot failed.
public interface SnapshotErrorCallback {
    void onError(String error);
}
