package unnamed;

// The container a component factory builds from.
public interface ComponentContainer {
}
