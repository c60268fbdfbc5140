package unnamed;

// The owner a binding or continuation belongs to.
public interface Owner {
    // A suspending step; OwnerContinuation re-enters it with a null value after a suspension.
    Object process(Object value, kotlin.coroutines.Continuation continuation);
}
