/*
 * VERSION_CODE is a compile-time constant, so it is inlined where it is used.
 */
package unnamed;

/**
 * Stand-in for the Play services client library version the availability check asks for.
 */
public final class PlayServicesVersion {
    public static final int VERSION_CODE = 12451000;
}
