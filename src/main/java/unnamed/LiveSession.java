/*
 * url and token are fixed, while status and requestInFlight are volatile so that the posting
 * thread's writes are seen elsewhere. Each session creates its own single-thread executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// A run's live session with the club server: where positions are posted, the bearer token, the
// last status (ok, closed, refused, offline; null before the first answer), the flag that keeps
// one post in flight, and the single thread posts go out on.
public final class LiveSession {
    public final String url;
    public final String token;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public volatile String status;
    public volatile boolean requestInFlight;

    public LiveSession(String url, String token) {
        this.url = url;
        this.token = token;
    }
}
