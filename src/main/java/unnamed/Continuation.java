package unnamed;

// The container a component factory builds from (not kotlin.coroutines.Continuation).
public interface Continuation {
}
