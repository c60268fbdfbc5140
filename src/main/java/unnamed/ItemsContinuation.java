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
        // 0x80000000 is the sign bit, the same as Integer.MIN_VALUE; it marks a resumption before
        // owner.process is re-entered with null arguments.
        label |= 0x80000000;
        return owner.process(null, null, null, this);
    }
}
