package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for a binder stub that checks the interface descriptor before dispatching
 * transactions.
 */
public abstract class BinderStub extends Binder implements IInterface {

    public BinderStub(String descriptor) {
        // Registers this object for the descriptor, so local callers get it back instead of a
        // proxy.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply,
            int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are not user transactions, so Binder gets the first
        // chance at them. Unhandled ones still reach dispatchTransaction without the descriptor
        // check.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // User codes must carry this interface's token; a mismatched token makes
            // enforceInterface throw before dispatch.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    /**
     * Dispatches a transaction from a remote process.
     *
     * @return the result returned from {@link #onTransact}.
     */
    public abstract boolean dispatchTransaction(int code,
            Parcel data, Parcel reply, int flags);

}
