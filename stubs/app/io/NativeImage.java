// Stand-in for the Google Mobile Ads SDK's native ad image: a handle on its drawable.
package app.io;

import android.os.RemoteException;

import wrap.ObjectHandle;

public final class NativeImage {
    private final ObjectHandle drawable;

    public NativeImage(ObjectHandle drawable) {
        this.drawable = drawable;
    }

    public ObjectHandle getDrawableHandle() throws RemoteException {
        return drawable;
    }
}
