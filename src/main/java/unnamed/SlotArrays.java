/*
 * Helpers for power-of-two slot arrays: set maps a long index to a slot by masking, and NO_VALUE
 * is a sentinel compared by identity.
 */
package unnamed;

public final class SlotArrays {
    /** Marks a slot whose waiter withdrew. */
    public static final Object NO_VALUE = new Object() {
        @Override
        public String toString() {
            return "NO_VALUE";
        }
    };

    public static void set(Object[] slots, long index, Object value) {
        // Masking with length - 1 equals index modulo length only when the length is a power of
        // two; e.g. index 9 in 8 slots goes to slot 1.
        slots[(int) index & (slots.length - 1)] = value;
    }
}
