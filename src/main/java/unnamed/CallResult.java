package unnamed;

/** Outcome of a RequestCall. */
public class CallResult {
}
