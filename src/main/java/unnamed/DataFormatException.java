/*
 * Unchecked exception that carries only a message.
 */
package unnamed;

public final class DataFormatException extends RuntimeException {
    public DataFormatException(String message) {
        super(message);
    }
}
