/*
 * Static helpers that throw the exception matching each failure, plus one that logs.
 */
package unnamed;

import java.util.NoSuchElementException;

// Helpers that throw.
public final class Check {
   // Throws IllegalArgumentException with the parts joined as the message.
   public static void raise(Object... parts) {
      // Each part is appended by its string form, so raise("size ", 3) throws with message "size
      // 3"; a null part appends "null".
      StringBuilder message = new StringBuilder();
      for (Object part : parts) {
         message.append(part);
      }
      throw new IllegalArgumentException(message.toString());
   }

   // Throws IllegalStateException(message) (Kotlin's error()).
   public static void fail(String message) {
      // Declared void but never returns normally, so callers may still need a return or throw
      // after it to satisfy the compiler.
      throw new IllegalStateException(message);
   }

   // Fails a change to something immutable.
   public static void unsupportedOperation() {
      throw new UnsupportedOperationException();
   }

   // Fails a step past the last element.
   public static void noSuchElement() {
      throw new NoSuchElementException();
   }

   // Throws IllegalStateException with cause.
   public static void fail(Throwable cause) {
      // The exception's message becomes cause.toString(), and cause is kept as getCause().
      throw new IllegalStateException(cause);
   }

   // Logs an error without throwing (Media3 Log.e).
   public static void logError(String message) {
      // Every message goes under the fixed tag "Transformer".
      android.util.Log.e("Transformer", message);
   }
}
