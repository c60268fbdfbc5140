package unnamed;

/** EmptyCoroutineContext. */
public final class zt0 implements hc0 {
    public static final zt0 X = new zt0();

    @Override
    public hc0 r(hc0 other) {
        return other;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
