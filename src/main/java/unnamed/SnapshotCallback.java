/*
 * The two methods expect different field contents. onSnapshotReady casts second to
 * SnapshotCallback, and fail casts first to ResultWriter. So an instance built for one role fails
 * with ClassCastException in the other. The listener instance passes the PNG bytes on to the reply
 * instance's fail with a null message.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import org.maplibre.android.snapshotter.MapSnapshot;

// Map snapshot replies. Kind 0 (result): fail(png, message) replies the PNG, or with a message an
// error "recorder". Kind 1 (snapshotter, kind 0 callback): the ready snapshot leaves the live set
// and goes out as PNG.
public final class SnapshotCallback {
    public final Object first;
    public final Object second;

    public SnapshotCallback(int kind, Object first) {
        this(kind, first, null);
    }

    public SnapshotCallback(int kind, Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public void onSnapshotReady(MapSnapshot snapshot) {
        // Done first, so the snapshotter leaves the registry even if encoding below throws.
        SnapshotRegistry.active.remove(this.first);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value is ignored; the whole image is encoded into
        // memory.
        snapshot.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
        ((SnapshotCallback) this.second).fail(png.toByteArray(), null);
    }

    public void fail(Object png, String message) {
        ResultWriter result = (ResultWriter) this.first;
        // png is sent exactly as given; with a message, png is dropped and the error carries null
        // details.
        if (message == null) {
            result.success(png);
        } else {
            result.error("recorder", message, null);
        }
    }
}
