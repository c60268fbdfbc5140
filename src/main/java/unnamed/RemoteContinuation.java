/*
 * Keeps the owner and the last result for a suspended handle call, and sends each resumption back
 * to the owner.
 */
package unnamed;

import android.os.RemoteException;

/** Continuation for handling remote instances. */
public final class RemoteContinuation extends ContinuationBase {

    public final SuspendOwner owner;
    public int label;
    public Object result;

    public RemoteContinuation(SuspendOwner suspendOwner, ContinuationBase completion) {
        super(completion);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object dataObject) throws RemoteException {
        result = dataObject;
        // Sets the sign bit of label, keeping its low bits, then calls owner.handle with null
        // arguments and this continuation, so the state must come from these fields.
        label |= Integer.MIN_VALUE;
        return owner.handle(null, null, this);
    }
}
