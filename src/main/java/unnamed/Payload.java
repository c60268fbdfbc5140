package unnamed;

// A value handed to a ListenerHost's handler; it carries nothing the dispatch reads.
public final class Payload {
}
