// Stand-in for androidx.health.platform.client.permission.Permission (a ProtoParcelable).
package androidx.health.platform.client.permission;

import unnamed.PermissionData;
import unnamed.ProtoParcel;

public final class Permission extends ProtoParcel {
    public Permission(PermissionData proto) {
        super(proto.bytes);
    }
}
