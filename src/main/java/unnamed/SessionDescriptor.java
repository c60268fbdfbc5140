package unnamed;

/** The session configuration that failed. */
public final class SessionDescriptor {
}
