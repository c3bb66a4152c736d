/*
 * Server side of a Binder interface: the constructor attaches this object under the descriptor,
 * and onTransact checks the interface token of each ordinary call code before passing it to
 * handleTransaction, which returns false unless a subclass overrides it.
 */
package app.billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BillingStub extends Binder implements IInterface {

    public BillingStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // A token that differs from the descriptor makes enforceInterface throw SecurityException;
        // codes above the user range try Binder's built-in handling first and reach
        // handleTransaction only when that declines.
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(getInterfaceDescriptor());
        } else {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        }
        return handleTransaction(code, data, reply, flags);
    }
}
