// Stand-in for Play services text recognition (com.google.android.gms.vision): the frame metadata.
package com.google.android.gms.internal.vision;

public final class FrameMetadataParcel {
    public int width;
    public int height;
    public int id;
    public long timestampMillis;
    public int rotation;
}
