/*
 * Looks up a class by name once, when this class is loaded. extensionRegistryClass holds that
 * class, or null when Class.forName throws ClassNotFoundException.
 */
package unnamed;

public abstract class ExtensionRegistryLoader {
   public static final Class extensionRegistryClass;

   static {
      Class<?> clazz = null;

      try {
         clazz = Class.forName("androidx.health.platform.client.proto.ExtensionRegistry");
      } catch (ClassNotFoundException e) {
         // ignored
      }

      extensionRegistryClass = clazz;
   }
}
