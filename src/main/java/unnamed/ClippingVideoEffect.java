package unnamed;

// Animates the overlay over the clip's length in microseconds.
public final class ClippingVideoEffect implements Effect {
    /**
     * The constructor takes the request and the duration but stores neither.
     */
    public ClippingVideoEffect(VideoExportRequest request, long durationUs) {
    }
}
