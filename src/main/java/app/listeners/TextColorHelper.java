/*
 * Looks up a color resource through the ScreenInfo's resources and sets it as the given view's
 * text color.
 */
package app.listeners;

import android.widget.TextView;

import com.lorsatix.screentranslation.screen.ScreenInfo;

public final class TextColorHelper {
    public static void applyTextColor(ScreenInfo screenInfo, int colorRes, TextView textView) {
        textView.setTextColor(screenInfo.getResources().getColor(colorRes));
    }
}
