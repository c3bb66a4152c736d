// Stand-in for the Google Mobile Ads SDK's client of a remote service: remote.tryRun(runnable) says
// whether the service took the runnable.
package app.io;

import android.os.RemoteException;

import wrap.ObjectHandle;

public final class RemoteRunner {
    public final Remote remote;

    public RemoteRunner(Remote remote) {
        this.remote = remote;
    }

    public interface Remote {
        boolean tryRun(ObjectHandle runnable) throws RemoteException;
    }
}
