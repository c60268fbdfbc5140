package unnamed;

// Health Connect parcel stand-in carrying a Query's proto bytes.
public final class WriteCallbackWrapper extends ProtoParcel {
    public WriteCallbackWrapper(Query query) {
        super(query.bytes);
    }
}
