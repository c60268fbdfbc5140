/*
 * Declares one callback receiving an offline region's updated metadata bytes.
 */
package unnamed;

/** Told when an offline region's metadata was updated (MapLibre OfflineRegionUpdateMetadataCallback). */
public interface RegionMetadataCallback {
    void onUpdate(byte[] metadata);
}
