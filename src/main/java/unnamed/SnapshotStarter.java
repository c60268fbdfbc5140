/*
 * Creates a MapSnapshotter with the given style, pixel size and ratio, registers it, and starts it
 * with a ready listener and an error adapter that both carry the snapshotter and the caller's
 * callback.
 */
package unnamed;

import android.content.Context;

import org.maplibre.android.snapshotter.MapSnapshotter;

// Starts one map snapshot; the snapshotter stays in SnapshotRegistry.active until it reports.
public final class SnapshotStarter {
    public static void takeSnapshot(Context context, String style, double south, double west, double north,
            double east, int width, int height, float pixelRatio, SnapshotCallback callback) {
        MapSnapshotter snapshotter = new MapSnapshotter(context, style, width, height, pixelRatio);
        // Added before start, so the entry exists by the time either listener runs and removes it.
        SnapshotRegistry.active.add(snapshotter);
        snapshotter.start(new SnapshotCallback(1, snapshotter, callback), new DispatchAdapter(0, snapshotter, callback));
    }
}
