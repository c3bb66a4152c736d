package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.widget.CompoundButton;

import com.lorsatix.screentranslation.screen.ScreenMain;
import com.lorsatix.screentranslation.services.FloatingWidget;

/**
 * The screen-capture switch: on asks for the screen-capture permission (the result comes back to
 * the activity under ScreenMain.REQUEST_SCREEN_CAPTURE, for onCaptureResult); off stops the
 * floating bubble and forgets the grant, so the next on asks again.
 */
public final class ScreenCaptureToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity activity;

    public ScreenCaptureToggleListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            activity.startActivityForResult(manager.createScreenCaptureIntent(), ScreenMain.REQUEST_SCREEN_CAPTURE);
        } else {
            ScreenMain.captureGranted = 0;
            activity.stopService(new Intent(activity, FloatingWidget.class));
        }
    }

    /** A grant is handed to the bubble, which starts; a refusal turns the switch back off. */
    public static void onCaptureResult(Activity activity, CompoundButton button, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            ScreenMain.captureGranted = 1;
            FloatingWidget.projectionIntent = data;
            activity.startService(new Intent(activity, FloatingWidget.class));
        } else {
            button.setChecked(false);
        }
    }
}
