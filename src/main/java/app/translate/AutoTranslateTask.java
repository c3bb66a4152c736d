package app.translate;

import com.lorsatix.screentranslation.background.ScreenMainFloat;

/**
 * Runs ScreenMainFloat's translate action, as a tap on its translate button does, on the text the
 * screen was opened with.
 */
public final class AutoTranslateTask implements Runnable {
    public final ScreenMainFloat screen;

    public AutoTranslateTask(ScreenMainFloat screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        new ToolbarActionListener(screen, 4).onClick(screen.buttonLayout);
    }
}
