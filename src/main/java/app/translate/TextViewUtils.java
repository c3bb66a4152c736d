/*
 * Returns a TextView's text as a String; a null view throws NullPointerException.
 */
package app.translate;

import android.widget.TextView;

import java.util.Objects;

public final class TextViewUtils {
    public static String readText(TextView view) {
        Objects.requireNonNull(view);
        return view.getText().toString();
    }
}
