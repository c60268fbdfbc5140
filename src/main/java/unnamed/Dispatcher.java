package unnamed;

/** The dispatcher whose name ExecutorBundle's logger carries. */
public final class Dispatcher {
}
