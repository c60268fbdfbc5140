package unnamed;

public final class ConfigBuilder {
   public final OptionsBag options;

   public ConfigBuilder(OptionsBag options) {
      this.options = options;
   }
}
