package unnamed;

/** A flow of a state (kotlinx StateFlow): collectors get the current value, then each change. */
public interface StateSource extends DataFlow {
}
