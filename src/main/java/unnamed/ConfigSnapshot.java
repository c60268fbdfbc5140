/*
 * Constructed from a mode, two flags and a min-max pair; it declares no fields.
 */
package unnamed;

public final class ConfigSnapshot {
   public ConfigSnapshot(int mode, boolean first, boolean second, int min, int max) {
   }
}
