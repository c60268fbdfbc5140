/*
 * Runs a cleanup handler for an element that was not delivered and reports the handler's failure
 * without throwing it.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class UndeliveredElements {
    /** Runs handler on element; its failure goes to the thread's uncaught-exception handler. */
    public static void callUndelivered(ElementHandler handler, Object element, CoroutineContext context) {
        try {
            handler.invoke(element);
        } catch (RuntimeException e) {
            Thread thread = Thread.currentThread();
            // The wrapping exception names the element through its toString and keeps the original
            // failure as its cause.
            thread.getUncaughtExceptionHandler().uncaughtException(thread,
                    new RuntimeException("Exception in undelivered element handler for " + element, e));
        }
    }
}
