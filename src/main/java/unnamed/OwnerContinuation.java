package unnamed;

import kotlin.coroutines.Continuation;

/** Continuation for an owner. */
public final class OwnerContinuation extends ContinuationBase {

    public final Owner owner;
    public int label;
    /** The result passed to the invoke suspend method. */
    public Object result;

    public OwnerContinuation(Owner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object dataObject) {
        result = dataObject;
        label |= Integer.MIN_VALUE;
        return owner.process(null, this);
    }
}
