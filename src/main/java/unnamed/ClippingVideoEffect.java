package unnamed;

// Animates the overlay over the clip's length in microseconds.
public final class ClippingVideoEffect implements Effect {
    public final VideoExportRequest request;
    public final long durationUs;

    public ClippingVideoEffect(VideoExportRequest request, long durationUs) {
        this.request = request;
        this.durationUs = durationUs;
    }
}
