/*
 * Keeps only the objects array; the default instance and info string given to the constructor are
 * dropped.
 */
package unnamed;

/** Protobuf RawMessageInfo: default instance, encoded field info and the objects it names. */
public final class MessageSchemaInfo {
    public final Object[] objects;

    public MessageSchemaInfo(LiteMessageBase defaultInstance, String info, Object[] objects) {
        this.objects = objects;
    }
}
