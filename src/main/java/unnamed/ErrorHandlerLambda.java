/*
 * Three-argument callback bound to a buffered queue that forwards an element and its coroutine
 * context to the queue's undelivered-element handler and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ErrorHandlerLambda extends ReceiverFunction implements TriFunction {
    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) {
        Throwable t = (Throwable) p1;
        kotlin.coroutines.CoroutineContext context = (kotlin.coroutines.CoroutineContext) p3;
        ElementHandler handler = ((BufferedQueue) this.receiver).onUndelivered;
        // Throws if the queue has no handler, before the handler is called.
        handler.getClass();
        UndeliveredElements.callUndelivered(handler, p2, context);
        return Unit.INSTANCE;
    }

    public ErrorHandlerLambda(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2, i3);
    }
}
