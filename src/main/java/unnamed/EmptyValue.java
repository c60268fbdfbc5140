/*
 * A stateless singleton reached through INSTANCE; its default constructor stays public.
 */
package unnamed;

public final class EmptyValue {
   public static final EmptyValue INSTANCE = new EmptyValue();
}
