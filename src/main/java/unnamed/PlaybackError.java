/*
 * The error code is final and set once; the message goes to Exception.
 */
package unnamed;

/** A playback failure with its error code (7003 asks for a reload). */
public final class PlaybackError extends Exception {
    public final int errorCode;

    public PlaybackError(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
