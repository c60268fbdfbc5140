/*
 * Static string helpers that mirror Kotlin's standard functions; each is a thin call into String
 * or StringBuilder.
 */
package unnamed;

// Kotlin-style string helpers.
public final class StringUtils {
    // Whether text starts with prefix, ignoring case when asked.
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // regionMatches compares prefix with the first prefix.length() chars; a text shorter than
        // prefix gives false instead of throwing.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        // Converted with toString first, so any CharSequence works; an empty other always matches.
        return text.toString().contains(other);
    }

    // Appends value and the closing char, and returns the text.
    public static String appendClosing(StringBuilder builder, Object value, char closing) {
        return builder.append(value).append(closing).toString();
    }

    // A builder holding the three parts, for more appends.
    public static StringBuilder concat(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    // At most the first n chars (Kotlin take).
    public static String truncate(int n, String text) {
        // For example, n=3 on "camera" gives "cam"; a negative n makes substring throw.
        return text.length() <= n ? text : text.substring(0, n);
    }

    // Without trailing whitespace.
    public static CharSequence trimEnd(String text) {
        // Moves end back over whitespace by Character.isWhitespace, so "ab \n" becomes "ab" and an
        // all-blank text becomes empty.
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) end--;
        return text.substring(0, end);
    }

    // Without leading and trailing whitespace.
    public static CharSequence trim(String text) {
        // strip also uses Character.isWhitespace, unlike trim, which cuts every char up to the
        // space char.
        return text.strip();
    }

    public static boolean isEmpty(CharSequence text) {
        // null counts as empty here.
        return text == null || text.length() == 0;
    }

    // Without prefix when text starts with it.
    public static String removePrefix(String text, String prefix) {
        // Case-sensitive; an empty prefix returns text unchanged.
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }
}
