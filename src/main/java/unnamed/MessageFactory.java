/*
 * Wraps a MessageRequest in a new MessageField; the request is not converted.
 */
package unnamed;

public final class MessageFactory {
    public static MessageField toField(MessageRequest request) {
        return new MessageField(request);
    }
}
