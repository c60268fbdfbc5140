package unnamed;

/**
 * A coroutine context of at most one element. r is plus: the right side wins unless it is empty.
 */
public interface hc0 {
    default hc0 r(hc0 other) {
        return other == zt0.X ? this : other;
    }
}
