package unnamed;

/** One call made by a RequestManager. */
public final class RequestCall {
}
