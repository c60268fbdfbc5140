package unnamed;

/** The delegate a ServiceProviderImpl passes to each service it creates. */
public final class Delegate {
}
