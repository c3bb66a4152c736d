// Stand-in for Play services text recognition (com.google.android.gms.vision): the recognizer's options.
package a4;

public final class h_2 {
}
