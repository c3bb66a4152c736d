// Stand-in for Play services text recognition (com.google.android.gms.vision.text.TextBlock): a block of
// recognized lines, a the lines in line-id order.
package f4;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import a4.c_2;

public final class a_2 {
    public final List<c_2> a;

    public a_2(SparseArray<c_2> lines) {
        a = new ArrayList<>(lines.size());
        for (int i = 0; i < lines.size(); i++) {
            a.add(lines.valueAt(i));
        }
    }
}
