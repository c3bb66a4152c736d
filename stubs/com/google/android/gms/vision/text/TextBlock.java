// Stand-in for Play services text recognition (com.google.android.gms.vision.text.TextBlock): a block of
// recognized lines, in line-id order.
package com.google.android.gms.vision.text;

import android.util.SparseArray;

import com.google.android.gms.internal.vision.LineBoxParcel;

import java.util.ArrayList;
import java.util.List;

public final class TextBlock {
    public final List<LineBoxParcel> lines;

    public TextBlock(SparseArray<LineBoxParcel> lines) {
        this.lines = new ArrayList<>(lines.size());
        for (int i = 0; i < lines.size(); i++) {
            this.lines.add(lines.valueAt(i));
        }
    }
}
