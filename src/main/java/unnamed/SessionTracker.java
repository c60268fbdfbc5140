/*
 * Mutable tracking state for one playback session. reset returns status to 0 and clears the labels
 * and error. buildReport copies the current title and subtitle into a new SessionReport.
 */
package unnamed;

/** Tracks a playback session's labels, status and last error for its report. */
public final class SessionTracker {
    public Object player;
    public int status;
    public String title;
    public String subtitle;
    public PlaybackError lastError;

    public void reset() {
        // player is not among the fields cleared here, so it survives a reset.
        status = 0;
        title = null;
        subtitle = null;
        lastError = null;
    }

    public SessionReport buildReport() {
        return new SessionReport(title, subtitle, lastError);
    }
}
