/*
 * Runs a hand-written suspending loop: it walks the items of source in order, awaits load for each
 * and adds the results to destination. All progress lives in a CollectContinuation frame holding
 * the owner, the destination, the iterator and the pending result. After a suspension, the same
 * method is re-entered with that frame and carries on mid-loop. A suspended call returns the
 * COROUTINE_SUSPENDED marker, and a finished one returns destination.
 */
package unnamed;

import java.util.Collection;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ItemCollector {
    /**
     * Loads every item of source, in order, into destination and returns it; each load may
     * suspend, and CollectContinuation brings the loop back to the next item.
     */
    public static Object collect(ItemSource source, Collection destination, Continuation continuation) {
        CollectContinuation frame;
        // The sign bit on label marks a resumption of this frame, and subtracting it recovers the
        // state number; any other continuation gets a fresh frame.
        if (continuation instanceof CollectContinuation && (((CollectContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (CollectContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CollectContinuation(continuation);
        }
        switch (frame.label) {
            case 0:
                frame.owner = source;
                frame.collected = destination;
                frame.items = source.items();
                frame.iterator = frame.items.iterator();
                break;
            case 1:
                // State 1 means a load had suspended; its value arrives in frame.result and is
                // added before the loop continues.
                frame.collected.add(frame.result);
                break;
            default:
                Check.fail("call to 'resume' before 'invoke' with coroutine");
        }
        while (frame.iterator.hasNext()) {
            // label is set before each load so that a suspension inside it resumes into state 1.
            frame.label = 1;
            Object loaded = frame.owner.load(frame.iterator.next(), frame);
            if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return loaded;
            }
            frame.collected.add(loaded);
        }
        return frame.collected;
    }
}
