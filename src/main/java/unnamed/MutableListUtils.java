package unnamed;

public final class MutableListUtils {
    /**
     * Swaps an immutable list at offset j for a mutable copy with doubled capacity, or 10 when
     * empty, so size 4 gives 8.
     */
    public static ProtoList getMutableList(long j, Object obj) {
        ProtoList protoList = (ProtoList) UnsafeAccess.ACCESSOR.getObject(j, obj);
        if (!((MutableProtoList) protoList).isMutable) {
            int i = ((MutableProtoList) protoList).size;
            protoList = ((MutableProtoList) protoList).copyWithCapacity(i == 0 ? 10 : i * 2);
            UnsafeAccess.putObject(j, obj, protoList);
        }
        return protoList;
    }
}
