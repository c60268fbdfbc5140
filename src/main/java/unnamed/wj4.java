package unnamed;

public final class wj4 {
    /** The value as its string. */
    public static String f(Object value) {
        return String.valueOf(value);
    }
}
