/*
 * An immutable event holding the SessionReport given at construction.
 */
package unnamed;

/** Event sent to a session's listeners when it failed. */
public final class ErrorNotice {
    public final SessionReport report;

    public ErrorNotice(PlaybackSession session, SessionReport report, PlaybackError error) {
        this.report = report;
    }
}
