/*
 * Holds one PayloadHandler chosen at construction and never replaced.
 */
package unnamed;

// Holds the handler that receives payloads delivered to this host.
public final class ListenerHost {
    public final PayloadHandler handler;

    public ListenerHost(PayloadHandler handler) {
        this.handler = handler;
    }
}
