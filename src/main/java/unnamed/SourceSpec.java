/*
 * Immutable pairing of an untyped range with its Spec; spec needs a null check before
 * SpecFormatter uses it, since format reads spec.pattern.
 */
package unnamed;

// A range with the spec that formats it (spec may be null).
public final class SourceSpec {
    public final Object range;
    public final Spec spec;

    public SourceSpec(Object range, Spec spec) {
        this.range = range;
        this.spec = spec;
    }
}
