package unnamed;

/** Options handed to ServiceProvider.create. */
public final class Options {
}
