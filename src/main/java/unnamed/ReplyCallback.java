/*
 * Callback contract: each incoming binary message arrives together with the reply through which it
 * is answered.
 */
package unnamed;

import java.nio.ByteBuffer;

// Handles the binary messages arriving on one channel.
public interface ReplyCallback {
   void onMessage(ByteBuffer message, BinaryReply reply);
}
