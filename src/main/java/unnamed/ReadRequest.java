/*
 * A ProtoParcel carrying a read request's bytes with no added behavior.
 */
package unnamed;

// Health Connect ReadRequest stand-in: its proto bytes.
public final class ReadRequest extends ProtoParcel {
    public ReadRequest(byte[] bytes) {
        super(bytes);
    }
}
