package unnamed;

/** Protobuf Internal.ProtobufList: a repeated field's list. */
public interface ProtoList {
}
