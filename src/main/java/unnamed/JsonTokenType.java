package unnamed;

/**
 * The three kinds JsonInput.peekToken can report.
 */
public enum JsonTokenType {
    STRING, NUMBER, NULL
}
