/*
 * Immutable pair of title and subtitle strings captured at construction; either may be null.
 */
package unnamed;

/** What a session tracker reports about a failed session. */
public final class SessionReport {
    public final String title;
    public final String subtitle;

    public SessionReport(String title, String subtitle, PlaybackError error) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
