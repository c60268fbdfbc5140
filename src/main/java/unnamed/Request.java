package unnamed;

// A subscription request.
public final class Request {
}
