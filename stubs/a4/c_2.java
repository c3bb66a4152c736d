// Stand-in for Play services text recognition (com.google.android.gms.vision): one recognized line,
// l its block id, m its line id in the block, g its text.
package a4;

public final class c_2 {
    public final int l;
    public final int m;
    public final String g;

    public c_2(int l, int m, String g) {
        this.l = l;
        this.m = m;
        this.g = g;
    }
}
