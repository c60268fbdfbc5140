/*
 * Immutable request holding output MIME types and HDR mode; buildUpon returns a mutable copy to
 * change.
 */
package unnamed;

// Media3 TransformationRequest: output MIME types and HDR mode.
public final class TransformationRequest {
    public final String audioMimeType;
    public final String videoMimeType;
    public final int hdrMode;

    public TransformationRequest(String audioMimeType, String videoMimeType, int hdrMode) {
        this.audioMimeType = audioMimeType;
        this.videoMimeType = videoMimeType;
        this.hdrMode = hdrMode;
    }

    public TransformationRequestBuilder buildUpon() {
        // The builder starts with hdrMode 0, then all three fields are copied over, so build on an
        // unchanged builder gives the same field values.
        TransformationRequestBuilder builder = new TransformationRequestBuilder(0);
        builder.audioMimeType = audioMimeType;
        builder.videoMimeType = videoMimeType;
        builder.hdrMode = hdrMode;
        return builder;
    }
}
