/*
 * Holds a current value and the continuations of collectors waiting for a change. setValue updates
 * the value under the flow's monitor. If the value differs, it swaps out the waiter list and
 * resumes each waiter outside the lock. collectFrom runs a Watcher that emits the current value
 * and keeps emitting until the value equals the one it last emitted. It then registers as a waiter
 * and suspends, and a resume re-enters the same loop. Fast successive updates can merge, since a
 * woken watcher reads only the latest value.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** A MutableStateFlow: holds a value; collectors get it and every later distinct value. */
public final class SourceFlow {
    private Object value;
    private ArrayList<Continuation> waiters = new ArrayList<>();

    public SourceFlow(Object value) {
        this.value = value;
    }

    /** Sets the value; an equal value changes nothing, a new one wakes the collectors. */
    public void setValue(Object newValue) {
        ArrayList<Continuation> woken;
        synchronized (this) {
            if (NullCheckHelper.areEqual(value, newValue)) {
                return;
            }
            value = newValue;
            woken = waiters;
            // The list is replaced, not cleared, so waiters that re-register while the loop below
            // runs land in the new list and are not lost.
            waiters = new ArrayList<>();
        }
        // Resuming happens after the monitor is released, so code a resume runs directly does not
        // run under this lock.
        for (Continuation waiter : woken) {
            TaskDispatcher.resume(waiter, Unit.INSTANCE);
        }
    }

    /** Never returns normally: a state flow ends only when its collector fails or is cancelled. */
    public static Object collectFrom(SourceFlow flow, FlowCollector collector, Continuation continuation) {
        return new Watcher(flow, collector, continuation).step();
    }

    private static final class Watcher implements Continuation {
        private final SourceFlow flow;
        private final FlowCollector collector;
        private final Continuation caller;
        /**
         * False until the first emit, so the initial value is always emitted even when it equals
         * last's default null.
         */
        private boolean started;
        private Object last;

        Watcher(SourceFlow flow, FlowCollector collector, Continuation caller) {
            this.flow = flow;
            this.collector = collector;
            this.caller = caller;
        }

        Object step() {
            while (true) {
                Object current;
                synchronized (flow) {
                    current = flow.value;
                    // Checked under the monitor setValue uses, so no change can slip between this
                    // read and registering as a waiter; a change in that gap would otherwise wake
                    // no one.
                    if (started && NullCheckHelper.areEqual(current, last)) {
                        flow.waiters.add(this);
                        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    }
                }
                started = true;
                last = current;
                // This Watcher is emit's continuation, so when emit suspends, its later resumeWith
                // restarts this loop.
                if (collector.emit(current, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            }
        }

        @Override
        public CoroutineContext getContext() {
            return caller.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            // A failed emit or a cancelled wait ends collection by passing the failure on to the
            // caller.
            if (result instanceof Result.Failure) {
                caller.resumeWith(result);
                return;
            }
            try {
                // The suspended marker step returns is dropped; any further progress arrives
                // through another resumeWith.
                step();
            } catch (Throwable t) {
                // An exception from emit here cannot reach collectFrom's caller directly, so it is
                // delivered as a failure result instead.
                caller.resumeWith(ResultKt.createFailure(t));
            }
        }
    }
}
