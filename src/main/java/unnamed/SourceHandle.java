package unnamed;

/** The media source a playback session loads from. */
public final class SourceHandle {
}
