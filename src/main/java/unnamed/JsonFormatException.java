/*
 * An unchecked exception carrying a message and a cause, or only a cause, whose toString then
 * becomes the message.
 */
package unnamed;

/** Gson JsonSyntaxException: JSON that does not fit the expected type. */
public final class JsonFormatException extends RuntimeException {
    public JsonFormatException(String message, Throwable cause) {
        super(message, cause);
    }

    public JsonFormatException(Throwable cause) {
        super(cause);
    }
}
