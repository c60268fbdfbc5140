/*
 * Mutable builder; every call to build copies the current fields into a new TransformationRequest.
 */
package unnamed;

// Media3 TransformationRequest.Builder.
public final class TransformationRequestBuilder {
    public int hdrMode;
    public String audioMimeType;
    public String videoMimeType;

    /**
     * The MIME types stay null until set; hdrMode comes only from this constructor, because there
     * is no setter for it.
     */
    public TransformationRequestBuilder(int hdrMode) {
        this.hdrMode = hdrMode;
    }

    public void setAudioMimeType(String mimeType) {
        audioMimeType = mimeType;
    }

    public void setVideoMimeType(String mimeType) {
        videoMimeType = mimeType;
    }

    public TransformationRequest build() {
        return new TransformationRequest(audioMimeType, videoMimeType, hdrMode);
    }
}
