package unnamed;

// The future a FutureHolder's completer resolves.
public final class CallbackFuture extends BaseFuture {
}
