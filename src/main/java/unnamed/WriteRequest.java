package unnamed;

// Health Connect WriteRequest stand-in: its proto bytes.
public final class WriteRequest extends ProtoParcel {
    public WriteRequest(byte[] bytes) {
        super(bytes);
    }
}
