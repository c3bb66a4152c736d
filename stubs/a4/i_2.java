// Stand-in for Play services text recognition (com.google.android.gms.vision): the text recognizer. Its
// native engine is Debian's tesseract: b() gives a handle while the tesseract binary is on PATH, else null.
package a4;

import android.content.Context;

import java.io.File;

public final class i_2 extends x6<e7> {
    public final Context context;

    public i_2(Context context, h_2 options) {
        this.context = context;
    }

    @Override
    public e7 b() {
        String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(File.pathSeparator)) {
                if (new File(dir, "tesseract").canExecute()) {
                    return new e7(context);
                }
            }
        }
        return null;
    }
}
