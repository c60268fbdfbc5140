/*
 * Runs several suspend lambda bodies in one class, picking the body by kind, while label records
 * how far the body has run. invoke builds a fresh copy through create and starts it with Unit, so
 * every call has its own label. Kind 3 runs the flow's collectTo with a ProducerScope around the
 * collector and passes on its suspension marker, kinds other than 0 and 3 await the PendingStep's
 * job, and kind 0 finishes at once.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Suspend lambdas: kind 0 shuts down one camera backend (Camera2Backend), kind 3 is
 * ChannelFlow.collect's body (captured: the collector, second: the flow), kind 16 awaits a
 * PendingStep's job.
 */
public final class SuspendBlock extends SuspendLambda implements Function2 {
    public final int kind;
    public final Object captured;
    public final Object second;
    /**
     * 0 before the first step and 1 after it; a resume re-enters invokeSuspend with label 1.
     */
    public int label;

    public SuspendBlock(Object captured, Continuation completion, int kind) {
        this(captured, null, completion, kind);
    }

    public SuspendBlock(Object captured, Object second, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.captured = captured;
        this.second = second;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SuspendBlock) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new SuspendBlock(captured, second, completion, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Any label above 1 is an invalid state and is reported through Check.fail.
        if (label > 1) {
            Check.fail("call to 'resume' before 'invoke' with coroutine");
        }
        switch (kind) {
            case 0:
                // No camera hardware here: the backend has no open device left to close.
                return Unit.INSTANCE;
            case 3:
                if (label == 0) {
                    label = 1;
                    // The producer scope hands each value straight to the collector.
                    Object sent = ((ChannelFlow) second).collectTo(new ProducerScope((FlowCollector) captured), this);
                    // A suspended collectTo returns the marker so resumeWith waits; the later
                    // resume arrives with label 1 and ends with Unit.
                    if (sent == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return sent;
                    }
                }
                return Unit.INSTANCE;
            default:
                if (label == 0) {
                    label = 1;
                    // await's value is returned as it is; after a suspension, the resume delivers
                    // the job's value as result.
                    return ((PendingStep) captured).job.await(this);
                }
                return result;
        }
    }
}
