/*
 * Builds a ProtoParcel from a DeleteRequest by handing that request's bytes field to the
 * superclass.
 */
package unnamed;

// Health Connect parcel stand-in carrying a DeleteRequest's proto bytes.
public final class RequestWrapper extends ProtoParcel {
    public RequestWrapper(DeleteRequest deleteRequest) {
        super(deleteRequest.bytes);
    }
}
