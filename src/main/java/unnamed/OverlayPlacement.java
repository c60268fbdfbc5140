/*
 * Immutable result of choosing a placement. logo and position may be null to mean none, and
 * alternate selects the short attribution.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.PointF;

// A placement that fits: the logo image to draw (or none), where the attribution goes (or none),
// and whether the alternate (short) attribution is used.
public final class OverlayPlacement {
    public final Bitmap logo;
    public final PointF position;
    public final boolean alternate;

    public OverlayPlacement(Bitmap logo, PointF position, boolean alternate) {
        this.logo = logo;
        this.position = position;
        this.alternate = alternate;
    }
}
