/*
 * Offers one shared metadata instance, EMPTY, whose type has no fields.
 */
package unnamed;

// Media3 MediaMetadata (empty).
public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata();
}
