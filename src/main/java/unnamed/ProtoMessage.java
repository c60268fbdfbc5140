/*
 * Defines a lite protobuf message with one list field. Its shared default instance is created and
 * registered once in the static block. dispatchMethod answers the base class's numbered requests
 * by returning that instance, a new instance, a builder, the schema info or an initialized flag.
 */
package unnamed;

/** A simple protobuf message. */
public final class ProtoMessage extends LiteMessageBase implements MessageLiteOrBuilder {
    /**
     * Every instance starts with MutableProtoList.EMPTY here.
     */
    private ProtoList zzd = MutableProtoList.EMPTY;
    private static final ProtoMessage DEFAULT_INSTANCE;

    static {
        // DEFAULT_INSTANCE is assigned before registration, so it is set when
        // registerDefaultInstance receives it.
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        LiteMessageBase.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    @Override
    public final Object dispatchMethod(int methodToInvoke, LiteMessageBase arg1) {
        // The request code is shifted down by one. Code 1 returns byte 1, 3 the schema info, 4 a
        // new message, 5 a builder and 6 the default instance. Any other code returns null.
        int methodToInvokeInt = methodToInvoke - 1;
        if (methodToInvokeInt != 0) {
            if (methodToInvokeInt != 2) {
                if (methodToInvokeInt != 3) {
                    if (methodToInvokeInt != 4) {
                        if (methodToInvokeInt != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessage();
            }
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", NestedMessage.class});
        }
        return (byte) 1;
    }
}
