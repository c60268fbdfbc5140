package unnamed;

import java.util.List;

public final class ItemsContinuation extends ContinuationBase {
    public List items;
    public List extras;
    public Object result;
    public int label;
    public final ListProcessor owner;

    public ItemsContinuation(ListProcessor owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption before owner.process is re-entered with null arguments.
        label |= Integer.MIN_VALUE;
        return owner.process(null, null, null, this);
    }
}
