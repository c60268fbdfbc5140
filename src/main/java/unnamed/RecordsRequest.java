/*
 * A ProtoParcel holding a records request's bytes, with no added behavior.
 */
package unnamed;

// Health Connect RecordsRequest stand-in: its proto bytes.
public final class RecordsRequest extends ProtoParcel {
    public RecordsRequest(byte[] bytes) {
        super(bytes);
    }
}
