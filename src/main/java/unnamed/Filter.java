/*
 * Adds no fields of its own; ProtoParcel holds the bytes passed in.
 */
package unnamed;

// Health Connect Filter stand-in: its proto bytes.
public final class Filter extends ProtoParcel {
    public Filter(byte[] bytes) {
        super(bytes);
    }
}
