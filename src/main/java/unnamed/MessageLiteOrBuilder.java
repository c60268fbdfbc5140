package unnamed;

/** Protobuf MessageLiteOrBuilder marker. */
public interface MessageLiteOrBuilder {
}
