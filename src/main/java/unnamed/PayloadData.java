package unnamed;

/** One payload handed to a ProtocolHandler. */
public final class PayloadData {
}
