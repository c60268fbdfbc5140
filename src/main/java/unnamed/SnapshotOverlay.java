/*
 * Plain holder of the bitmaps, attribution views and margin used to place overlays on a snapshot,
 * plus a helper that computes the attribution's corner from measured sizes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.TextView;

// What a snapshot's logo and attribution placement is measured against (MapLibre's
// AttributionMeasure).
public final class SnapshotOverlay {
    public Bitmap snapshot;
    public Bitmap logo;
    public Bitmap helmet;
    public TextView primaryAttribution;
    public TextView alternateAttribution;
    public float margin;
    public boolean useAlternateAttribution;

    // The attribution's top-left corner: bottom-right of the snapshot, inset by the margin.
    public static PointF attributionPosition(Bitmap snapshot, TextView view, float margin) {
        // The view must be measured first, since its measured sizes are 0 before that; e.g. an
        // 800x600 snapshot, a 200x40 view and margin 10 give (590, 550).
        return new PointF(snapshot.getWidth() - view.getMeasuredWidth() - margin,
                snapshot.getHeight() - margin - view.getMeasuredHeight());
    }
}
