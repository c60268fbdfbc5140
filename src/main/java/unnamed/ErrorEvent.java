/*
 * An immutable pair of a SessionRef and a KeyValuePair of labels, both set in the constructor.
 */
package unnamed;

/** A playback error event: the session it belongs to and its (title, subtitle) labels. */
public final class ErrorEvent {
    public final SessionRef sessionRef;
    public final KeyValuePair labels;

    public ErrorEvent(SessionRef sessionRef, KeyValuePair labels) {
        this.sessionRef = sessionRef;
        this.labels = labels;
    }
}
