package unnamed;

// Reports the events it tracks to its listeners through its dispatcher.
public final class ViewTracker {
    public final EventDispatcher dispatcher = new EventDispatcher();
}
