/*
 * Serves as its own default instance: newBuilder hands DEFAULT_INSTANCE to MessageBuilder, which
 * calls dispatchMethod(4) to get a fresh MessageProto. The static setters change the message they
 * are given, so callers pass the builder's instance after ensureMutable.
 */
package unnamed;

/** A lite message with one converted request field and a name, as built by RequestMapper. */
public final class MessageProto extends LiteMessageBase {
    public static final MessageProto DEFAULT_INSTANCE = new MessageProto();
    public MessageField field;
    /**
     * Starts as an empty string rather than null.
     */
    public String name = "";

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(DEFAULT_INSTANCE);
    }

    public static void setField(MessageProto message, MessageField field) {
        message.field = field;
    }

    public static void setName(MessageProto message, String name) {
        message.name = name;
    }

    @Override
    public final Object dispatchMethod(int method, LiteMessageBase arg) {
        // Only code 4 is answered; every other code returns null.
        return method == 4 ? new MessageProto() : null;
    }
}
