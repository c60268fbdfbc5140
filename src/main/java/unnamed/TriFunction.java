/*
 * Untyped three-argument function; callers cast the arguments and the result themselves.
 */
package unnamed;

public interface TriFunction {
    Object invoke(Object p1, Object p2, Object p3);
}
