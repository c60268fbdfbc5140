/*
 * Receives a load's LoadResult and, separately, key-value updates.
 */
package unnamed;

public interface LoadListener {
    void onResult(LoadResult result);

    void onUpdate(Object key, Object value);
}
