package com.lorsatix.screentranslation.utils;

import android.graphics.Bitmap;

/**
 * Hands the last screen capture from FloatingWidget to ScreenPreview.
 */
public final class FaceBookMain {
    public static Bitmap sharedBitmap;
}
