/*
 * Single-method listener that receives the failed session's descriptor and the failure reason
 * together.
 */
package unnamed;

/** Told when a camera capture session fails (CameraX SessionConfig.ErrorListener). */
public interface SessionFailureListener {
    void onFailure(SessionDescriptor request, SessionFailure result);
}
