package unnamed;

// Something an operation produced.
public interface Outcome {
}
