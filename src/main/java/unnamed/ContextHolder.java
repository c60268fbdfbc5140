/*
 * A mutable holder with one public untyped context field, null until set.
 */
package unnamed;

public final class ContextHolder {
   public Object context;
}
