/*
 * Pairs a camera device wrapper with a camera state as one immutable value, with equality and
 * hashing over both fields, so two results are equal when both parts match, null parts included.
 */
package unnamed;

/** Holds an opened camera device wrapper together with the camera state. */
public final class CameraOpenResult {
    public final CameraDeviceWrapper cameraDeviceWrapper;
    public final AndroidCameraState androidCameraState;

    public CameraOpenResult(
            CameraDeviceWrapper cameraDeviceWrapper,
            AndroidCameraState androidCameraState) {
        this.cameraDeviceWrapper = cameraDeviceWrapper;
        this.androidCameraState = androidCameraState;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CameraOpenResult)) {
            return false;
        }
        CameraOpenResult other = (CameraOpenResult) o;
        // Fields are compared in declaration order, the same order in which hashCode mixes them
        // in.
        if (!NullCheckHelper.areEqual(cameraDeviceWrapper, other.cameraDeviceWrapper)) {
            return false;
        }
        if (!NullCheckHelper.areEqual(androidCameraState, other.androidCameraState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        CameraDeviceWrapper cameraDeviceWrapper = this.cameraDeviceWrapper;
        // A null field contributes 0, and the first hash is multiplied by 31 before the second is
        // added, so swapping the two values changes the result.
        int result = (cameraDeviceWrapper == null ? 0 : cameraDeviceWrapper.hashCode()) * 31;
        AndroidCameraState androidCameraState = this.androidCameraState;
        return result + (androidCameraState != null ? androidCameraState.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AwaitOpenCameraResult(cameraDeviceWrapper=" + cameraDeviceWrapper
                + ", androidCameraState=" + androidCameraState + ")";
    }
}
