package unnamed;

/**
 * Stand-in for Play services' Api.ApiOptions.NoOptions, the fused client's empty options.
 */
public final class LocationPriorityHolder {
    public static final LocationPriorityHolder NO_OPTIONS = new LocationPriorityHolder();
}
