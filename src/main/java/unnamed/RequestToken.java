/*
 * Wraps raw proto bytes by passing them to the ProtoParcel superclass constructor.
 */
package unnamed;

// Health Connect RequestToken stand-in: its proto bytes.
public final class RequestToken extends ProtoParcel {
    public RequestToken(byte[] bytes) {
        super(bytes);
    }
}
