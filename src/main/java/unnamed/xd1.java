package unnamed;

/** A two-argument function; suspend lambdas take (receiver, continuation). */
public interface xd1 {
    Object g(Object p1, Object p2);
}
