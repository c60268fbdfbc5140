/*
 * A raw HashMap; create returns a new empty bag.
 */
package unnamed;

import java.util.HashMap;

// Configuration options by OptionKey.
public final class OptionsBag extends HashMap {
   public static OptionsBag create() {
      return new OptionsBag();
   }
}
