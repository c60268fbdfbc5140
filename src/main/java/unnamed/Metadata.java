/*
 * equals accepts any Metadata and hashCode is always 0, which keeps the equals and hashCode
 * contract for a type with no state.
 */
package unnamed;

/**
 * Stand-in for Health Connect record metadata (id, origin, times kept by the service). It holds
 * none of them, so, as metadata compares by value, any two are equal and hash alike.
 */
public final class Metadata {
    @Override
    public boolean equals(Object other) {
        return other instanceof Metadata;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
