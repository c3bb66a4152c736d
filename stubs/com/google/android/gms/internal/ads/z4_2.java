// Stand-in for the Google Mobile Ads SDK's array-backed immutable list (obfuscated z4_2): f is its
// size.
package com.google.android.gms.internal.ads;

public final class z4_2<E> extends v4_2<E> {
    private final Object[] items;
    public final int f;

    public z4_2(Object... items) {
        this.items = items;
        this.f = items.length;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return f;
    }
}
