package unnamed;

/** Stand-in for a Health Connect request sent to the service as a message field. */
public final class MessageRequest {
}
