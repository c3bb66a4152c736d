// Stand-in for the Google Mobile Ads SDK's content fetch task (obfuscated p7): h..n and q the
// limits for a new l7, o a tag that marks views to skip, f the store; a(view, content) gathers the
// text of the view tree and counts text views (primary) and web views (secondary).
package com.google.android.gms.internal.ads;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import layout.ViewCounts;

public final class p7 {
    public final m7 f = new m7();
    public int h = 200, i, j, k, l, m, n;
    public boolean q;
    public String o;

    public ViewCounts a(View view, l7 content) {
        if (view instanceof WebView) {
            return new ViewCounts(0, 1);
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (TextUtils.isEmpty(text)) {
                return new ViewCounts(0, 0);
            }
            content.add(text.toString());
            return new ViewCounts(1, 0);
        }
        int primary = 0;
        int secondary = 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                ViewCounts counts = a(group.getChildAt(index), content);
                primary += counts.primary;
                secondary += counts.secondary;
            }
        }
        return new ViewCounts(primary, secondary);
    }
}
