package unnamed;

public final class OptionKey {
   public final String id;

   public OptionKey(String id) {
      this.id = id;
   }
}
