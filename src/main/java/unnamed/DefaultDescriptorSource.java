/*
 * A shared DEFAULT instance plus public construction by kind; instances carry no state.
 */
package unnamed;

// A descriptor source: DEFAULT is the built-in one, kind 1 the empty fallback.
public final class DefaultDescriptorSource implements DescriptorSource {
   public static final DefaultDescriptorSource DEFAULT = new DefaultDescriptorSource(0);

   public DefaultDescriptorSource(int kind) {
   }
}
