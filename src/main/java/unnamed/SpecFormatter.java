/*
 * Applies a spec's pattern to a range through String.format.
 */
package unnamed;

import java.util.Locale;

// Formats a range with a spec's pattern.
public final class SpecFormatter {
    public Object format(Object range, Spec spec) {
        // Locale.ROOT keeps digits and separators independent of the device locale; the range
        // fills the pattern's first argument.
        return String.format(Locale.ROOT, spec.pattern, range);
    }
}
