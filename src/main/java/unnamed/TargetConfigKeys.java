/*
 * Option keys under which a target's class and name are stored.
 */
package unnamed;

public final class TargetConfigKeys {
   public static final OptionKey TARGET_CLASS = new OptionKey("target.class");
   public static final OptionKey TARGET_NAME = new OptionKey("target.name");
}
