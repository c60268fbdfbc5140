/*
 * Its one method passes a boolean outcome straight to the callback's accept.
 */
package unnamed;

public final class ChannelController {
   // Completes the callback with the given outcome.
   public void complete(ResultSink callback, boolean value) {
      callback.accept(value);
   }
}
