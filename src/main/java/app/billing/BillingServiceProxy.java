/*
 * Client side of a Binder interface: callers take a Parcel stamped with the descriptor's interface
 * token, write arguments into it, then pass it to a transact method. That method sends it
 * synchronously to the remote binder, turns any exception the remote side wrote into a thrown
 * exception, and returns the reply. The request Parcel is recycled there on every exit; the
 * returned reply belongs to the caller to recycle.
 */
package app.billing;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BillingServiceProxy implements IInterface {
    // 1 when created for the in-app billing service, 0 when the descriptor is passed in
    public final int mode;
    public final IBinder remote;
    public final String descriptor;

    public BillingServiceProxy(IBinder remote) {
        mode = 1;
        this.remote = remote;
        descriptor = "com.android.vending.billing.IInAppBillingService";
    }

    public BillingServiceProxy(IBinder remote, String descriptor) {
        mode = 0;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public Parcel newInterfaceParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    @Override
    public final IBinder asBinder() {
        switch (mode) {
            case 0:
                return remote;
            default:
                return remote;
        }
    }

    /**
     * Flags 0 make the call block until the reply arrives. The finally recycles data on every
     * exit, so callers must not touch it afterwards; a RuntimeException also recycles the reply
     * before rethrowing.
     */
    public Parcel transactForResult(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Same steps and Parcel ownership as transactForResult.
     */
    public Parcel transactForReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
