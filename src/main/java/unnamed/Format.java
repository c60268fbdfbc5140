/*
 * Built from the sample MIME type, such as video/avc or audio/mp4a-latm.
 */
package unnamed;

/** A media format (Media3 Format), identified by its sample MIME type. */
public final class Format {
    public Format(String sampleMimeType) {
    }
}
