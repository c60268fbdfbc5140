/*
 * Single-method access to a ChannelHolder, so callers need not know where it is kept.
 */
package unnamed;

public interface HolderProvider {
   ChannelHolder getHolder();
}
