/*
 * Adds nothing to ProtoParcel; the constructor only hands the bytes to it.
 */
package unnamed;

// Health Connect PermissionData stand-in: its proto bytes.
public final class PermissionData extends ProtoParcel {
    public PermissionData(byte[] bytes) {
        super(bytes);
    }
}
