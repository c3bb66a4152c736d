// Stand-in for Play services text recognition (com.google.android.gms.vision): the recognition options,
// c the region of the frame to read.
package a4;

import android.graphics.Rect;

public final class e_2 {
    public final Rect c;

    public e_2(Rect c) {
        this.c = c;
    }
}
