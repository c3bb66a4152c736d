// Stand-in for the Google Mobile Ads SDK's store of fetched contents (obfuscated m7): c the list,
// guarded by a's monitor; e(content) adds one.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class m7 {
    public final Object a = new Object();
    public final List<l7> c = new ArrayList<>();

    public void e(l7 content) {
        synchronized (a) {
            c.add(content);
        }
    }
}
