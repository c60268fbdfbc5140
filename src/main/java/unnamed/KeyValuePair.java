/*
 * A value type pairing two components that may be null. Equality, hashing and text all use both
 * components, so equal pairs hash alike and can serve as map keys.
 */
package unnamed;

import java.util.Objects;

/**
 * An immutable pair of two values.
 */
public final class KeyValuePair<A, B> {
    public final A first;
    public final B second;

    public KeyValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof ignores type arguments, so pairs with equal components are equal whatever
        // their declared types.
        if (!(other instanceof KeyValuePair)) {
            return false;
        }
        KeyValuePair pair = (KeyValuePair) other;
        return Objects.equals(first, pair.first) && Objects.equals(second, pair.second);
    }

    @Override
    public final int hashCode() {
        // Example: a first hash of 1 and a second hash of 2 give 1*31+2 = 33; a null component
        // counts as 0.
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public final String toString() {
        return "(" + first + ", " + second + ")";
    }
}
