package androidx.emoji2.text;

import com.lorsatix.screentranslation.background.ScreenMainFloat;

import app.translate.ToolbarActionListener;

/**
 * Runs ScreenMainFloat's translate action, as a tap on its translate button does, on the text the
 * screen was opened with.
 */
public final class k_2 implements Runnable {
    public final ScreenMainFloat screen;

    public k_2(ScreenMainFloat screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        new ToolbarActionListener(screen, 4).onClick(screen.buttonLayout);
    }
}
