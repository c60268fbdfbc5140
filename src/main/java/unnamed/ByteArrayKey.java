/*
 * Key pairing an inherited id with a byte array, compared and hashed by the array's contents
 * rather than by the array reference.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey extends TaggedEntry {
    public final byte[] data;

    public ByteArrayKey(String name, byte[] data) {
        super(name);
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Requires the exact class, so an instance of a subclass never equals a ByteArrayKey.
            if (other == null || ByteArrayKey.class != other.getClass()) {
                return false;
            }
            ByteArrayKey that = (ByteArrayKey) other;
            return id.equals(that.id) && Arrays.equals(data, that.data);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = ProtoUtils.hashCombine(527, 31, id);
        return Arrays.hashCode(data) + result;
    }
}
