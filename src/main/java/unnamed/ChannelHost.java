/*
 * Pairs a ChannelController with the ResultSink it completes; both references are final.
 */
package unnamed;

public final class ChannelHost {
   public final ChannelController controller;
   public final ResultSink callback;

   public ChannelHost(ChannelController controller, ResultSink callback) {
      this.controller = controller;
      this.callback = callback;
   }
}
