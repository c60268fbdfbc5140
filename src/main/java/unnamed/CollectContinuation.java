/*
 * Keeps the state of a suspended collect call in public fields so it survives between resumptions.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;

/** Continuation for collecting items. */
public final class CollectContinuation extends ContinuationBase {

    public ItemSource owner;
    public Collection collected;
    public Collection items;
    public Iterator iterator;
    public int label;
    public Object result;

    public CollectContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, leaving its low bits intact, then re-enters
        // ItemCollector.collect with null arguments, so that call takes its state from these
        // fields.
        label |= Integer.MIN_VALUE;
        return ItemCollector.collect(null, null, this);
    }
}
