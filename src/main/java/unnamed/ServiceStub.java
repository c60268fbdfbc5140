/*
 * Wraps an IBinder as an IInterface; asBinder returns that same binder, so code that expects an
 * IInterface can recover it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

// Client proxy of IHealthDataService: calls go through the binder.
public final class ServiceStub implements IInterface {
    public final IBinder binder;

    public ServiceStub(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
