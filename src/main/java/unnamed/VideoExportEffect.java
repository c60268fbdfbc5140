package unnamed;

// Draws the request's base and stats layers and its route over the frames (stand-in: the codec
// pipeline stand-in does not render).
public final class VideoExportEffect implements Effect {
    public VideoExportEffect(VideoExportRequest request) {
    }
}
