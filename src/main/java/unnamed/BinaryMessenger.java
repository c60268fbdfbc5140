/*
 * Declares sending, handler registration and reply operations. sendMessage yields a ReplyHandle
 * that send takes as its queue argument. ChannelDelegate has methods of matching shape.
 */
package unnamed;

import java.nio.ByteBuffer;

// Sends binary messages on named channels and registers the handlers of incoming ones.
public interface BinaryMessenger {
   ReplyHandle sendMessage(TaskQueueOptions options);

   void send(String channel, ReplyCallback handler, ReplyHandle queue);

   void setHandler(String channel, ReplyCallback handler);

   void sendBinary(String channel, ByteBuffer message);

   void sendBinaryReply(String channel, ByteBuffer message, BinaryReply reply);
}
