/*
 * Builds a new bag with OptionsBag.create and fills it from the input through putAll.
 */
package unnamed;

public final class ConfigConverter {
   // A mutable copy of the options.
   public static OptionsBag convert(OptionsBag options) {
      OptionsBag copy = OptionsBag.create();
      copy.putAll(options);
      return copy;
   }
}
