/*
 * Declares one call made on a bound service interface that takes a ResultFuture and may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

// One call on a bound remote service (Health Connect's IHealthDataService).
public interface RemoteCall {
    void callRemoteService(IInterface serviceInterface, ResultFuture serviceCall) throws RemoteException;
}
