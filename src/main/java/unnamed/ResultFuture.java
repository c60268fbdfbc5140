package unnamed;

// The future a Health Connect call's callback completes.
public final class ResultFuture {
}
