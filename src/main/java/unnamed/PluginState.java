/*
 * Copies one entry into a target's map; a repeated key overwrites the value but keeps its first
 * position.
 */
package unnamed;

public final class PluginState {
   public ErrorReporter reporter;

   // Hands one plugin entry to the target under its key.
   public void handleEntry(PluginEntryTarget target, java.util.Map.Entry entry) {
      target.entries.put(entry.getKey(), entry.getValue());
   }
}
