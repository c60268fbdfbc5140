/*
 * Carries only the uri of a media item reported back after preparation.
 */
package unnamed;

import android.net.Uri;

// A media item as reported back from preparation.
public final class MediaItemInfo {
    public final Uri uri;

    public MediaItemInfo(Uri uri) {
        this.uri = uri;
    }
}
