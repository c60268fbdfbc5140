/*
 * Cancellation handle for one slot of a SlotBuffer. dispose, under the buffer's lock, clears the
 * slot to NO_VALUE and runs cleanUp, but only if the slot still holds this handler.
 */
package unnamed;

import kotlin.Unit;

public final class SlotCancelHandler implements Disposable {
    public final SlotBuffer owner;
    public final long index;
    public final Object element;
    public final CoroutineContinuation handler;

    public SlotCancelHandler(SlotBuffer owner, long index, Object element, CoroutineContinuation handler) {
        this.owner = owner;
        this.index = index;
        this.element = element;
        this.handler = handler;
    }

    @Override
    public final void dispose() {
        SlotBuffer owner = this.owner;
        synchronized (owner) {
            if (owner.headIndex() <= this.index) {
                Object[] slots = owner.slots;
                slots.getClass();
                long slotIndex = this.index;
                // Masking with length - 1 works like a modulo only for power-of-two lengths: with
                // 8 slots, index 13 maps to slot 5. A slot whose index is below headIndex is left
                // untouched.
                if (slots[((int) slotIndex) & (slots.length - 1)] == this) {
                    SlotArrays.set(slots, slotIndex, SlotArrays.NO_VALUE);
                    owner.cleanUp();
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
