/*
 * Passes the request's own byte array to ProtoParcel, so both objects share one array.
 */
package unnamed;

// Health Connect parcel stand-in carrying a ReadRequest's proto bytes.
public final class ReadRequestWrapper extends ProtoParcel {
    public ReadRequestWrapper(ReadRequest readRequest) {
        super(readRequest.bytes);
    }
}
