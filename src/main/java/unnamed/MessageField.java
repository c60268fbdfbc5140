/*
 * Holds the request it was made from, so readers get the original request back.
 */
package unnamed;

/** The message form of a MessageRequest. */
public final class MessageField {
    public final MessageRequest request;

    public MessageField(MessageRequest request) {
        this.request = request;
    }
}
