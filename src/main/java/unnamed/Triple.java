/*
 * Immutable three-value tuple with value equality and a printed form in parentheses.
 */
package unnamed;

import java.util.Objects;

/**
 * An immutable group of three values.
 */
public final class Triple<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object other) {
        // instanceof also rejects null; type arguments are erased, so only the field values are
        // compared.
        if (!(other instanceof Triple)) {
            return false;
        }
        Triple triple = (Triple) other;
        return Objects.equals(first, triple.first) && Objects.equals(second, triple.second)
                && Objects.equals(third, triple.third);
    }

    @Override
    public final int hashCode() {
        // Objects.hash accepts null fields and agrees with equals.
        return Objects.hash(first, second, third);
    }

    @Override
    public final String toString() {
        // For example, the values 1, "a" and null print as (1, a, null).
        return "(" + first + ", " + second + ", " + third + ")";
    }
}
