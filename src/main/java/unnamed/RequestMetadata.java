/*
 * Offers one shared EMPTY instance; the class has no fields, so all instances are alike.
 */
package unnamed;

// Media3 MediaItem.RequestMetadata (empty).
public final class RequestMetadata {
    public static final RequestMetadata EMPTY = new RequestMetadata();
}
