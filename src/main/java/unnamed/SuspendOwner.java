/*
 * Suspending call on a remote service that can throw RemoteException to its caller.
 */
package unnamed;

import android.os.RemoteException;
import kotlin.coroutines.Continuation;

/** A suspending call to a remote service; RemoteContinuation re-enters it with null arguments. */
public interface SuspendOwner {
    Object handle(Object service, Object request, Continuation continuation) throws RemoteException;
}
