// Stand-in for Play services text recognition (com.google.android.gms.vision): the text recognizer. Its
// native engine is Debian's tesseract: getHandle() gives a handle while the tesseract binary is on PATH, else null.
package com.google.android.gms.internal.vision;

import android.content.Context;

import java.io.File;

public final class TextNativeHandle extends NativeHandle<NativeTextRecognizer> {
    public final Context context;

    public TextNativeHandle(Context context, TextRecognizerOptions options) {
        this.context = context;
    }

    @Override
    public NativeTextRecognizer getHandle() {
        String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(File.pathSeparator)) {
                if (new File(dir, "tesseract").canExecute()) {
                    return new NativeTextRecognizer(context);
                }
            }
        }
        return null;
    }
}
