/*
 * Wraps raw proto bytes, passing them straight to ProtoParcel.
 */
package unnamed;

// Health Connect Delete stand-in: its proto bytes.
public final class Delete extends ProtoParcel {
    public Delete(byte[] bytes) {
        super(bytes);
    }
}
