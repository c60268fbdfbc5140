/*
 * The constructor takes an id but keeps nothing, so keys compare by identity.
 */
package unnamed;

public final class OptionKey {
   public OptionKey(String id) {
   }
}
