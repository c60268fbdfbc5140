/*
 * Thin wrapper over String.replace, which matches oldValue literally rather than as a regex.
 */
package unnamed;

// Kotlin String.replace: every occurrence, case-sensitive.
public final class StringReplacer {
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
