/*
 * Named close reasons for a connection.
 */
package unnamed;

/** HTTP/2 error codes (RFC 7540 section 7) used when a connection is closed. */
public enum StreamErrorCode {
    NO_ERROR(0),
    PROTOCOL_ERROR(1),
    INTERNAL_ERROR(2),
    CANCEL(8);

    /**
     * httpCode is not stored; only the constant itself is available.
     */
    StreamErrorCode(int httpCode) {
    }
}
