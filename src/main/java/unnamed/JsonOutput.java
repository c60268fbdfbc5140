/*
 * Appends JSON fragments to one shared StringBuilder in call order; callers add any separators
 * themselves.
 */
package unnamed;

/** Writes JSON values into text; a null string is written as JSON null. */
public final class JsonOutput {
    public final StringBuilder text = new StringBuilder();

    public final void writeString(String value) {
        if (value == null) {
            text.append("null");
            return;
        }
        text.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Example: the characters a, quote, b are written as quote, a, backslash, quote, b,
            // quote.
            if (c == '"' || c == '\\') {
                text.append('\\');
            }
            text.append(c);
        }
        text.append('"');
    }

    public final void writeNumber(long value) {
        text.append(value);
    }
}
