/*
 * A cursor reader over one string. pos advances past whitespace in peekToken and past each value
 * read, so callers peek first and then read or skip. The token type is judged from a single
 * character.
 */
package unnamed;

/** Reads one top-level JSON value (string, number or null) from text; its path is "$". */
public final class JsonInput {
    public final String text;
    public int pos;

    public JsonInput(String text) {
        this.text = text;
    }

    public final JsonTokenType peekToken() {
        // charAt throws once only whitespace remains, so callers must not peek past the last
        // value.
        while (Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
        char c = text.charAt(pos);
        return c == '"' ? JsonTokenType.STRING : c == 'n' ? JsonTokenType.NULL : JsonTokenType.NUMBER;
    }

    public final void skipNull() {
        // Checking all four letters as well as the token means input such as nul fails instead of
        // being skipped.
        if (peekToken() != JsonTokenType.NULL || !text.startsWith("null", pos)) {
            throw new IllegalStateException("Expected null at path " + path());
        }
        pos += 4;
    }

    /** A quoted string, or an unquoted number as text. */
    public final String readString() {
        if (peekToken() != JsonTokenType.STRING) {
            int start = pos;
            // An unquoted value runs until a separator or whitespace. Example: in 42,7 a read from
            // position 0 returns 42 and leaves pos on the comma.
            while (pos < text.length() && ",]} \n\t\r".indexOf(text.charAt(pos)) < 0) {
                pos++;
            }
            return text.substring(start, pos);
        }
        StringBuilder value = new StringBuilder();
        pos++;
        char c;
        while ((c = text.charAt(pos++)) != '"') {
            // A backslash makes the next character literal, so a backslash then a quote yields a
            // quote without ending the string.
            value.append(c == '\\' ? text.charAt(pos++) : c);
        }
        return value.toString();
    }

    /** Throws NumberFormatException when the value is not an int. */
    public final int readInt() {
        // The read goes through readString, so a quoted number such as "7" parses too.
        return Integer.parseInt(readString());
    }

    public final String path() {
        return "$";
    }
}
