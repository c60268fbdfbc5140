/*
 * Wraps request proto bytes, handing them to ProtoParcel's constructor.
 */
package unnamed;

// Health Connect DeleteRequest stand-in: its proto bytes.
public final class DeleteRequest extends ProtoParcel {
    public DeleteRequest(byte[] bytes) {
        super(bytes);
    }
}
