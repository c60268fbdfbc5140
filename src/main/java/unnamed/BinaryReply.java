/*
 * Single-method callback; ChannelDelegate calls it with null when no handler is registered.
 */
package unnamed;

// Answers one binary message; a null reply means no answer.
public interface BinaryReply {
   void reply(java.nio.ByteBuffer reply);
}
