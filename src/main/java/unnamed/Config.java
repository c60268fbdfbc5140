package unnamed;

/** Configuration handed to ServiceProvider.create. */
public final class Config {
}
