package unnamed;

/** A member of a ComponentList, found by its class. */
public interface Component {
}
