package unnamed;

/** Identifies a request whose result is delivered as a KeyedResult. */
public final class RequestKey {
}
