package unnamed;

/** A selected track for one renderer. */
public interface ExoTrackSelection {
}
