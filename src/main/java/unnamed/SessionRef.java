/*
 * Holds one session object, typed only as Object and fixed at construction.
 */
package unnamed;

/** Refers to a playback session. */
public final class SessionRef {
    public final Object session;

    public SessionRef(Object session) {
        this.session = session;
    }
}
