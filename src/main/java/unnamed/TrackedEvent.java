package unnamed;

// An event a ViewTracker reports; listeners receive it as is.
public final class TrackedEvent {
}
