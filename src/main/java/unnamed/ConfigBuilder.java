/*
 * A final class constructed from an OptionsBag; it declares no fields or methods.
 */
package unnamed;

public final class ConfigBuilder {
   public ConfigBuilder(OptionsBag options) {
   }
}
