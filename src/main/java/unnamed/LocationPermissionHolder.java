package unnamed;

/**
 * Stand-in for the Play services client library version the availability check asks for.
 */
public final class LocationPermissionHolder {
    public static final int VERSION_CODE = 12451000;
}
