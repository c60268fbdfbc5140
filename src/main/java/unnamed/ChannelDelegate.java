/*
 * Routes messages to handlers registered per channel.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.HashMap;

// Stand-in for the Flutter engine's message router: no Dart runs, so a message sent on a channel
// goes to the handler registered for that channel (the start example plays the Dart side), and
// is answered with null when there is none.
public final class ChannelDelegate {
   public final HashMap handlers = new HashMap();

   public ReplyHandle sendMessage(TaskQueueOptions options) {
      // A new empty handle each call; send does not read it.
      return new ReplyHandle() {
      };
   }

   /**
    * Registers handlers, not messages: a null handler unregisters the channel, and a second
    * handler replaces the first.
    */
   public void send(String channel, ReplyCallback handler, ReplyHandle queue) {
      if (handler == null) {
         this.handlers.remove(channel);
      } else {
         this.handlers.put(channel, handler);
      }
   }

   /**
    * Delivery is synchronous on the calling thread. With no handler and a null reply, the message
    * is dropped.
    */
   public void sendBinaryReply(String channel, ByteBuffer message, BinaryReply reply) {
      ReplyCallback handler = (ReplyCallback)this.handlers.get(channel);
      if (handler != null) {
         handler.onMessage(message, reply);
      } else if (reply != null) {
         reply.reply(null);
      }
   }
}
