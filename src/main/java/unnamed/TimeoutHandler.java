/*
 * Turns a timeout into an error on the player's current export session.
 */
package unnamed;

// Fails the export when the muxer has had no sample for the timeout (Media3 MUXING_TIMEOUT).
public final class TimeoutHandler {
    public final Player player;

    public TimeoutHandler(Player player) {
        this.player = player;
    }

    public void onTimeout() {
        ExportSession session = player.session;
        // With no session in progress, the timeout does nothing.
        if (session != null) {
            // Error code 7002 travels with the exception, and the session is posted to
            // player.status with its error set.
            session.error = new ExportException("Muxer timed out", null, 7002);
            player.status.post(session);
        }
    }
}
