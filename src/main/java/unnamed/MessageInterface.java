package unnamed;

/** Protobuf MessageLiteOrBuilder marker. */
public interface MessageInterface {
}
