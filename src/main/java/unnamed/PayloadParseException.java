package unnamed;

/** A payload that could not be parsed. */
public final class PayloadParseException extends Exception {
}
