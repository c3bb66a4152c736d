// Stand-in for the Google Mobile Ads SDK's fetched page content (obfuscated l7): the text gathered
// from views, up to the first argument's length; b() finishes it and sets k to the text's length.
// Two contents are equal when their text is.
package com.google.android.gms.internal.ads;

public final class l7 {
    private final int maxLength;
    private final StringBuilder text = new StringBuilder();
    public int k;

    /** Only the first limit is used; the others tune the real SDK's scoring. */
    public l7(int maxLength, int i, int j, int k, int l, int m, int n, boolean q) {
        this.maxLength = maxLength;
    }

    public void add(String part) {
        if (text.length() < maxLength) {
            text.append(part).append(' ');
        }
    }

    public void b() {
        k = text.toString().trim().length();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof l7 && ((l7) other).text.toString().equals(text.toString());
    }

    @Override
    public int hashCode() {
        return text.toString().hashCode();
    }
}
