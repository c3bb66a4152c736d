// Stand-in for the Google Mobile Ads SDK's immutable list base (obfuscated v4_2).
package com.google.android.gms.internal.ads;

import java.util.AbstractList;

public abstract class v4_2<E> extends AbstractList<E> {
}
