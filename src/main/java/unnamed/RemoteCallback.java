/*
 * A Binder that is its own IInterface: asBinder returns this object, so it can be handed to a
 * remote call directly.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// Stand-in for Health Connect's callback binders; kind names the call (0 to 8) it answers.
public final class RemoteCallback extends Binder implements IInterface {
    public RemoteCallback(ResultFuture future, int kind) {
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
