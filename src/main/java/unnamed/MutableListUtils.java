package unnamed;

public final class MutableListUtils {
    /**
     * Swaps an immutable list at the offset for a mutable copy with doubled capacity, or 10 when
     * empty, so size 4 gives 8.
     */
    public static ProtoList getMutableList(long offset, Object message) {
        ProtoList protoList = (ProtoList) UnsafeAccess.ACCESSOR.getObject(offset, message);
        if (!((MutableProtoList) protoList).isMutable) {
            int size = ((MutableProtoList) protoList).size;
            protoList = ((MutableProtoList) protoList).copyWithCapacity(size == 0 ? 10 : size * 2);
            UnsafeAccess.putObject(offset, message, protoList);
        }
        return protoList;
    }
}
