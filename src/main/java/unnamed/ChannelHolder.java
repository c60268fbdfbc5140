/*
 * Has no fields or methods.
 */
package unnamed;

public final class ChannelHolder {
}
