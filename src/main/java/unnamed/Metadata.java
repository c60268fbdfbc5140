package unnamed;

/** Stand-in for Health Connect record metadata (id, origin, times kept by the service). */
public final class Metadata {
}
