// Stand-in for Play services' ObjectWrapper (com.google.android.gms.dynamic): wraps the bitmap handed
// to the text recognizer.
package com.google.android.gms.dynamic;

import android.graphics.Bitmap;

public final class ObjectWrapper {
    public final Bitmap bitmap;

    public ObjectWrapper(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
