// Stand-in for Play services text recognition (com.google.android.gms.vision): one recognized line,
// with its block id, its line id in the block and its text.
package com.google.android.gms.internal.vision;

public final class LineBoxParcel {
    public final int blockId;
    public final int lineId;
    public final String text;

    public LineBoxParcel(int blockId, int lineId, String text) {
        this.blockId = blockId;
        this.lineId = lineId;
        this.text = text;
    }
}
