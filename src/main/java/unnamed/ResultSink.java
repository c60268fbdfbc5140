/*
 * Implementations must supply accept; fail has an empty default body, so failures are ignored
 * unless an implementation overrides it.
 */
package unnamed;

// Receives the outcome of an asynchronous task: a value, or the exception it failed with.
public interface ResultSink {
   void accept(Object value);

   default void fail(Exception error) {
   }
}
