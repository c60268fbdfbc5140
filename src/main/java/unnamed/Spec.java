/*
 * Holds one format pattern string, fixed at construction, that SpecFormatter passes to
 * String.format.
 */
package unnamed;

// A format pattern for a binding's text.
public final class Spec {
    public final String pattern;

    public Spec(String pattern) {
        this.pattern = pattern;
    }
}
