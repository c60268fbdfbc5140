// Stand-in for org.maplibre.android.offline.OfflineRegion (MapLibre offline maps): only the region's metadata bytes.
package org.maplibre.android.offline;

public final class OfflineRegion {
    /**
     * A public field, where MapLibre exposes getMetadata().
     */
    public byte[] metadata;
}
