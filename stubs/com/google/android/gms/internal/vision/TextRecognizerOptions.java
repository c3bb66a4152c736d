// Stand-in for Play services text recognition (com.google.android.gms.vision): the recognizer's options.
package com.google.android.gms.internal.vision;

public final class TextRecognizerOptions {
}
