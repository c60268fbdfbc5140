package unnamed;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/** Field access by offset (objectFieldOffset) as protobuf's UnsafeUtil does. */
public final class UnsafeAccess {
    public static final UnsafeAccess ACCESSOR = new UnsafeAccess();
    public static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final Object getObject(long offset, Object target) {
        return UNSAFE.getObject(target, offset);
    }

    public static void putObject(long offset, Object target, Object value) {
        UNSAFE.putObject(target, offset, value);
    }
}
