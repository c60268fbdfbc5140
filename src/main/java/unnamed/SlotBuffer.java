/*
 * Base state for a ring buffer: a slots array sized at construction, an absolute head index, and
 * the count of entries after it, mapped to slots by masking.
 */
package unnamed;

/**
 * The ring buffer of a shared flow: slots (length a power of two) hold the values and waiting
 * emitters from index head on, size of them; indexes below head are consumed.
 */
public class SlotBuffer {
    public final Object[] slots;
    public long head;
    public int size;

    public SlotBuffer(int capacity) {
        slots = new Object[capacity];
    }

    public final long headIndex() {
        return head;
    }

    /** Drops withdrawn (NO_VALUE) slots from the tail. Call under this lock. */
    public final void cleanUp() {
        // Only trailing NO_VALUE slots are dropped; a withdrawn slot before a live one stays until
        // it becomes the tail. E.g. head 5 and size 3 in 4 slots checks slot (5+2)&3 = 3.
        while (size > 0 && slots[(int) (head + size - 1) & (slots.length - 1)] == SlotArrays.NO_VALUE) {
            size--;
            // head + size is now the dropped position, which is cleared to null so the array keeps
            // no stale reference.
            SlotArrays.set(slots, head + size, null);
        }
    }
}
