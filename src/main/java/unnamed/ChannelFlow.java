package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class ChannelFlow implements je1 {
	public final hc0 context;
	public final int capacity;
	public final dr onBufferOverflow;

	public ChannelFlow(hc0 context, int capacity, dr onBufferOverflow) {
		this.context = context;
		this.capacity = capacity;
		this.onBufferOverflow = onBufferOverflow;
	}

	public abstract ChannelFlow b(hc0 context, int capacity, dr onBufferOverflow);

	@Override
	public final DataFlow o(hc0 context, int capacity, dr onBufferOverflow) {
		int newCapacity;
		dr newOnBufferOverflow;
		hc0 newContext = context.r(this.context);
		// Only SUSPEND merges capacities. Any other strategy replaces both capacity and strategy
		// outright.
		if (onBufferOverflow == dr.SUSPEND) {
			dr suspendOverflow;
			int oldCapacity = this.capacity;
			// If either side is -3, the other capacity is kept. -2 is then handled the same way.
			if (oldCapacity == -3) {
				suspendOverflow = this.onBufferOverflow;
				newOnBufferOverflow = suspendOverflow;
				newCapacity = capacity;
			} else {
				if (capacity == -3) {
					suspendOverflow = this.onBufferOverflow;
					newOnBufferOverflow = suspendOverflow;
					newCapacity = oldCapacity;
				} else {
					if (oldCapacity == -2) {
						suspendOverflow = this.onBufferOverflow;
						newOnBufferOverflow = suspendOverflow;
						newCapacity = capacity;
					} else if (capacity == -2) {
						suspendOverflow = this.onBufferOverflow;
						newOnBufferOverflow = suspendOverflow;
						newCapacity = oldCapacity;
					} else {
						suspendOverflow = this.onBufferOverflow;
						newOnBufferOverflow = suspendOverflow;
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
		return b(newContext, newCapacity, newOnBufferOverflow);
	}

	@Override
	public Object collect(FlowItem collector, Continuation $completion) {
		SuspendBlock block = new SuspendBlock(collector, this, null, 3);
		Object coroutine_suspended = CoroutineScopes.c(block, $completion);
		return coroutine_suspended == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? coroutine_suspended : Unit.INSTANCE;
	}

	public DataFlow c() {
		return null;
	}

	public abstract Object a(ProducerScope scope, Continuation continuation);

	@Override
	public String toString() {
		ArrayList parts = new ArrayList(4);
		hc0 currentContext = this.context;
		zt0 emptyContext = zt0.X;
		// toString leaves out fields that hold their defaults: the empty context, capacity -3 and
		// SUSPEND.
		if (currentContext != emptyContext) {
			parts.add("context=" + currentContext);
		}
		int i = this.capacity;
		if (i != -3) {
			parts.add("capacity=" + i);
		}
		dr suspend = dr.SUSPEND;
		dr overflow = this.onBufferOverflow;
		if (overflow != suspend) {
			parts.add("onBufferOverflow=" + overflow);
		}
		return getClass().getSimpleName() + '[' + CollectionUtils.joinToString(parts, ", ", null, null, null, 62) + ']';
	}
}
