// Stand-in for Play services text recognition (com.google.android.gms.vision): the base of its detectors,
// whose getHandle() hands out the native handle (null while the engine is not available).
package com.google.android.gms.internal.vision;

public abstract class NativeHandle<T> {
    public abstract T getHandle();
}
