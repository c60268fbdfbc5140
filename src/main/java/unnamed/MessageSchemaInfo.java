package unnamed;

/** Protobuf RawMessageInfo: default instance, encoded field info and the objects it names. */
public final class MessageSchemaInfo {
    public final LiteMessageBase defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageSchemaInfo(LiteMessageBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
