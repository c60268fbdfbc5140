package unnamed;

/** Event sent to a session's listeners when it failed. */
public final class ErrorNotice {
    public final PlaybackSession session;
    public final SessionReport report;
    public final PlaybackError error;

    public ErrorNotice(PlaybackSession session, SessionReport report, PlaybackError error) {
        this.session = session;
        this.report = report;
        this.error = error;
    }
}
