// Stand-in for Play services text recognition (com.google.android.gms.vision): the recognition options,
// boundingBox the region of the frame to read.
package com.google.android.gms.internal.vision;

import android.graphics.Rect;

public final class RecognitionOptions {
    public final Rect boundingBox;

    public RecognitionOptions(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }
}
