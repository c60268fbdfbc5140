package unnamed;

/** Element type of ProtoMessage's repeated field, named in its message info. */
public final class NestedMessage {
}
