/*
 * Carries a flow's context, buffer capacity and overflow policy. fuse combines new operator
 * settings with these and returns this, or a subclass copy made by create. collect runs a
 * SuspendBlock for the collector and this flow inside coroutineScope. It returns
 * COROUTINE_SUSPENDED while suspended, else Unit.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class ChannelFlow implements FusibleSource {
	public final CoroutineContext context;
	public final int capacity;
	public final OverflowPolicy onBufferOverflow;

	public ChannelFlow(CoroutineContext context, int capacity, OverflowPolicy onBufferOverflow) {
		this.context = context;
		this.capacity = capacity;
		this.onBufferOverflow = onBufferOverflow;
	}

	public abstract ChannelFlow create(CoroutineContext context, int capacity, OverflowPolicy onBufferOverflow);

	@Override
	public final DataFlow fuse(CoroutineContext context, int capacity, OverflowPolicy onBufferOverflow) {
		int newCapacity;
		OverflowPolicy newOnBufferOverflow;
		// Elements of this flow's own context win over the incoming one on a key clash.
		CoroutineContext newContext = context.plus(this.context);
		// Only SUSPEND merges capacities. Any other strategy replaces both capacity and strategy
		// outright.
		if (onBufferOverflow == OverflowPolicy.SUSPEND) {
			int oldCapacity = this.capacity;
			// If either side is -3, the other capacity is kept. -2 is then handled the same way.
			if (oldCapacity == -3) {
				newOnBufferOverflow = this.onBufferOverflow;
				// Example: this.capacity -3 and a SUSPEND request for 16 gives capacity 16 with
				// this flow's policy.
				newCapacity = capacity;
			} else {
				if (capacity == -3) {
					newOnBufferOverflow = this.onBufferOverflow;
					newCapacity = oldCapacity;
				} else {
					if (oldCapacity == -2) {
						newOnBufferOverflow = this.onBufferOverflow;
						newCapacity = capacity;
					} else if (capacity == -2) {
						newOnBufferOverflow = this.onBufferOverflow;
						newCapacity = oldCapacity;
					} else {
						newOnBufferOverflow = this.onBufferOverflow;
						// Otherwise capacities add, for example 64 + 16 = 80.
						newCapacity = capacity + oldCapacity;
						if (newCapacity < 0) {
							// The sum wraps negative on overflow, so it is clamped to
							// Integer.MAX_VALUE.
							newCapacity = Integer.MAX_VALUE;
						}
					}
				}
			}
		} else {
			newOnBufferOverflow = onBufferOverflow;
			newCapacity = capacity;
		}
		// Returns this when nothing changed, so no copy is built.
		if (NullCheckHelper.areEqual(newContext, this.context) && newCapacity == this.capacity
				&& newOnBufferOverflow == this.onBufferOverflow) {
			return this;
		}
		// create is the subclass hook that builds the copy with the merged settings.
		return create(newContext, newCapacity, newOnBufferOverflow);
	}

	@Override
	public Object collect(FlowCollector collector, Continuation continuation) {
		SuspendBlock block = new SuspendBlock(collector, this, null, 3);
		Object outcome = CoroutineScopes.coroutineScope(block, continuation);
		return outcome == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : Unit.INSTANCE;
	}

	public DataFlow dropChannelOperators() {
		return null;
	}

	public abstract Object collectTo(ProducerScope scope, Continuation continuation);

	@Override
	public String toString() {
		ArrayList parts = new ArrayList(4);
		CoroutineContext currentContext = this.context;
		// toString leaves out fields that hold their defaults: the empty context, capacity -3 and
		// SUSPEND.
		if (currentContext != EmptyCoroutineContext.INSTANCE) {
			parts.add("context=" + currentContext);
		}
		int i = this.capacity;
		if (i != -3) {
			parts.add("capacity=" + i);
		}
		OverflowPolicy overflow = this.onBufferOverflow;
		if (overflow != OverflowPolicy.SUSPEND) {
			parts.add("onBufferOverflow=" + overflow);
		}
		// Example: capacity 64 with the other fields at their defaults gives the simple name
		// followed by "[capacity=64]".
		return getClass().getSimpleName() + '[' + CollectionUtils.joinToString(parts, ", ", null, null, null, 62) + ']';
	}
}
