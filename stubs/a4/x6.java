// Stand-in for Play services text recognition (com.google.android.gms.vision): the base of its detectors,
// whose b() hands out the native handle (null while the engine is not available).
package a4;

public abstract class x6<T> {
    public abstract T b();
}
