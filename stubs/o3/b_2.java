// Stand-in for Play services' ObjectWrapper (com.google.android.gms.dynamic): wraps the bitmap handed
// to the text recognizer.
package o3;

import android.graphics.Bitmap;

public final class b_2 {
    public final Bitmap a;

    public b_2(Bitmap a) {
        this.a = a;
    }
}
