// Stand-in for Play services text recognition (com.google.android.gms.vision): the frame metadata
// (c width, d height, e id, f timestamp, g rotation).
package a4;

public final class z6 {
    public int c;
    public int d;
    public int e;
    public long f;
    public int g;
}
