/*
 * Static checks that throw the matching unchecked exception when a condition fails; the index and
 * null checks return their argument, so they can be used inline.
 */
package unnamed;

/** Argument and state checks (Guava/Media3 Assertions style). */
public final class Preconditions {
    /** Throws IllegalArgumentException(message) unless condition holds. */
    public static void checkArgumentMessage(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Throws IllegalStateException unless the state holds. */
    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    /** Throws IndexOutOfBoundsException unless 0 <= index < size. */
    public static int checkIndex(int index, int size) {
        // Valid indexes for size 3 are 0 to 2; -1 or 3 throw with both numbers in the message.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return index;
    }

    /** Throws IndexOutOfBoundsException unless 0 <= index <= size. */
    public static int checkPositionIndex(int index, int size) {
        // Unlike checkIndex, size itself passes: checkPositionIndex(3, 3) returns 3, while
        // checkIndex(3, 3) throws.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return index;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    // Throws IllegalArgumentException with the template's %s filled by arg.
    public static void checkArgumentFormat(boolean condition, String template, Object arg) {
        if (!condition) {
            // The message is built only on failure; replace fills every %s and a null arg becomes
            // "null", so "bad %s" with 5 gives "bad 5".
            throw new IllegalArgumentException(template.replace("%s", String.valueOf(arg)));
        }
    }

    // Throws IllegalStateException with the template's %s filled by arg.
    public static void checkStateFormat(boolean condition, String template, Object arg) {
        if (!condition) {
            throw new IllegalStateException(template.replace("%s", String.valueOf(arg)));
        }
    }

    // Throws NullPointerException naming the parameter.
    public static Object checkNotNullNamed(String name, Object value) {
        if (value == null) {
            // The exception's message is the name alone.
            throw new NullPointerException(name);
        }
        return value;
    }
}
