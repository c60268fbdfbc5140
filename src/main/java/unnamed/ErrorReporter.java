/*
 * Sends a failure's message under the code "error" with null details to the ResultWriter; result
 * must be set first, or a NullPointerException follows.
 */
package unnamed;

// Reports a plugin call's failure on the call's result.
public final class ErrorReporter {
   public ResultWriter result;

   public void reportFailure(Exception error) {
      this.result.error("error", error.getMessage(), null);
   }

   // A playback session's failure is reported the same way.
   public void report(int index, PlaybackError error, SessionReport report, boolean retrying) {
      reportFailure(error);
   }
}
