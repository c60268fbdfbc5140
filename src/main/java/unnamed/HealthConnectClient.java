/*
 * Holds the permission controller given at construction, and the getter returns that same instance
 * every time.
 */
package unnamed;

/** HealthConnectClient: getPermissionController() is its permission controller. */
public final class HealthConnectClient {
    public final PermissionController permissions;

    public HealthConnectClient(PermissionController permissions) {
        this.permissions = permissions;
    }

    public final PermissionController getPermissionController() {
        return permissions;
    }
}
