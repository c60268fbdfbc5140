package unnamed;

/** HealthConnectClient: h() is its permission controller. */
public final class HealthConnectClient {
    public final PermissionController permissions;

    public HealthConnectClient(PermissionController permissions) {
        this.permissions = permissions;
    }

    public final PermissionController h() {
        return permissions;
    }
}
