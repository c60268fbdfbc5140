package unnamed;

// A component container that hands out instances by class.
public interface Registry extends Continuation {
    Object get(Class type);
}
