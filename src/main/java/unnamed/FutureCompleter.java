package unnamed;

// Completes a pending future later.
public final class FutureCompleter {
}
