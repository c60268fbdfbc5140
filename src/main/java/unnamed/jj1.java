package unnamed;

/** HealthConnectClient: h() is its permission controller. */
public final class jj1 {
    public final PermissionController permissions;

    public jj1(PermissionController permissions) {
        this.permissions = permissions;
    }

    public final PermissionController h() {
        return permissions;
    }
}
