package unnamed;

/** A service made by a ServiceProvider. */
public interface Service {
}
