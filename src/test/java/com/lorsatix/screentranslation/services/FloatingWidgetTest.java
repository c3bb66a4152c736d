/*
 * Drives the floating bubble service under Robolectric. One test walks the bubble's touch, expand,
 * speak and close controls. The other runs a screen capture from the translate button through a
 * virtual display and an image reader into ScreenPreview. ShadowScreenFrame is registered through
 * @Config so that captured frames carry pixel planes the capture code can read. The tests and the
 * service share static fields on ScreenMain and FloatingWidget, so tearDown clears
 * projectionIntent and TestState.
 */
package com.lorsatix.screentranslation.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.media.Image;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.Switch;

import com.lorsatix.screentranslation.R;
import com.lorsatix.screentranslation.TestState;
import com.lorsatix.screentranslation.background.ScreenPreview;
import com.lorsatix.screentranslation.screen.ScreenMain;
import com.lorsatix.screentranslation.utils.FaceBookMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;

import files.ScreenshotPaths;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FloatingWidgetTest.ShadowScreenFrame.class)
public class FloatingWidgetTest {

    /** Robolectric's ImageReader hands out frames without pixel planes; this gives them a white screen. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class ShadowScreenFrame extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected Image.Plane[] getPlanes() {
            // With four bytes per pixel and no padding, a 1080-wide frame has a row stride of 4320
            // bytes.
            int rowStride = getWidth() * 4;
            ByteBuffer pixels = ByteBuffer.allocate(rowStride * getHeight());
            while (pixels.hasRemaining()) {
                // Each byte is set to 0xFF, alpha included, so the frame is fully opaque.
                pixels.put((byte) 0xFF);
            }
            // Filling leaves the position at the end of the buffer; without the rewind, a reader
            // would find no remaining bytes.
            pixels.rewind();
            return new Image.Plane[] {new Image.Plane() {
                public int getRowStride() { return rowStride; }
                public int getPixelStride() { return 4; }
                public ByteBuffer getBuffer() { return pixels; }
            }};
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        FloatingWidget.projectionIntent = null;
        TestState.reset();
    }

    /**
     * Both timestamps are the current uptime, so each event is a single instant of a gesture. The
     * event is recycled after dispatch because obtain() takes it from a pool.
     */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void bubbleExpandsMovesRecordsLabelsAndCloses() {
        // The service unchecks this switch when it is destroyed, so the test sets it checked
        // beforehand in order to observe that.
        ScreenMain.mainSwitch = new Switch(app);
        ScreenMain.mainSwitch.setChecked(true);
        ServiceController<FloatingWidget> controller = Robolectric.buildService(FloatingWidget.class).create();
        FloatingWidget widget = controller.get();
        assertNotNull(shadowOf(widget).getLastForegroundNotification());
        // Creating the service puts it in the foreground with a notification on a
        // minimum-importance channel, places the bubble at x 0, y 100 and attaches its view to a
        // window.
        assertEquals(NotificationManager.IMPORTANCE_MIN, app.getSystemService(NotificationManager.class)
                .getNotificationChannel("com.lorsatix.screentranslation").getImportance());
        assertEquals(0, widget.layoutParams.x);
        assertEquals(100, widget.layoutParams.y);
        assertNotNull(widget.floatingView.getWindowToken());

        View root = widget.floatingView.findViewById(R.id.root_container);
        View expanded = widget.floatingView.findViewById(R.id.expanded_container);
        // A down at (10,10) and an up at (12,11) move only a few pixels, so they count as a tap.
        // The tap expands the bubble and hides the collapsed view and the arrow; the next tap
        // collapses it again.
        touch(root, MotionEvent.ACTION_DOWN, 10, 10);
        touch(root, MotionEvent.ACTION_UP, 12, 11);
        assertEquals(View.VISIBLE, expanded.getVisibility());
        assertEquals(View.GONE, widget.collapseView.getVisibility());
        assertEquals(View.GONE, widget.arrowLayout.getVisibility());
        touch(root, MotionEvent.ACTION_DOWN, 10, 10);
        touch(root, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(View.GONE, expanded.getVisibility());
        assertEquals(View.VISIBLE, widget.collapseView.getVisibility());

        // A drag adds the finger's movement to the start position: x = 0 + (60 - 10) = 50 and y =
        // 100 + (90 - 10) = 180.
        touch(root, MotionEvent.ACTION_DOWN, 10, 10);
        touch(root, MotionEvent.ACTION_MOVE, 60, 90);
        touch(root, MotionEvent.ACTION_UP, 60, 90);
        assertEquals(50, widget.layoutParams.x);
        assertEquals(180, widget.layoutParams.y);

        // hide_expand collapses the panel even when it was opened by setting its visibility
        // directly.
        expanded.setVisibility(View.VISIBLE);
        widget.floatingView.findViewById(R.id.hide_expand).performClick();
        assertEquals(View.GONE, expanded.getVisibility());

        View speakPanel = widget.floatingView.findViewById(R.id.speak_layout);
        touch(root, MotionEvent.ACTION_DOWN, 10, 10);
        touch(root, MotionEvent.ACTION_UP, 10, 10);
        // voice_float opens the speak panel. The source and target buttons set clickSource to "a"
        // and "b", and close_speak hides the panel and brings back the collapsed view and the
        // arrow.
        widget.floatingView.findViewById(R.id.voice_float).performClick();
        assertEquals(View.VISIBLE, speakPanel.getVisibility());
        widget.floatingView.findViewById(R.id.source_Floating).performClick();
        assertEquals("a", widget.clickSource);
        widget.floatingView.findViewById(R.id.target_Floating).performClick();
        assertEquals("b", widget.clickSource);
        widget.floatingView.findViewById(R.id.close_speak).performClick();
        assertEquals(View.GONE, speakPanel.getVisibility());
        assertEquals(View.VISIBLE, widget.collapseView.getVisibility());
        assertEquals(View.VISIBLE, widget.arrowLayout.getVisibility());

        // closeBox makes the service stop itself; destroying it then clears the saved bubble flag
        // and unchecks the main switch.
        widget.floatingView.findViewById(R.id.closeBox).performClick();
        assertTrue(shadowOf(widget).isStoppedBySelf());
        controller.destroy();
        assertFalse(app.getSharedPreferences("save", Context.MODE_PRIVATE).getBoolean("value", true));
        assertFalse(ScreenMain.mainSwitch.isChecked());
    }

    /**
     * Runs one capture. The bubble hides so it is not in the shot, and a virtual display exists
     * after 100 ms. A frame posted to the reader's surface is then processed, ScreenPreview opens
     * and the bubble shows again.
     */
    private void captureOneFrame(FloatingWidget widget) {
        widget.floatingView.findViewById(R.id.translate_text).performClick();
        assertEquals(View.GONE, widget.floatingView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(widget.getVirtualDisplay());
        // The mirror display draws one frame into the reader.
        Surface surface = widget.imageReader.getSurface();
        // Locking and posting an empty canvas queues one frame, whose pixel planes
        // ShadowScreenFrame supplies.
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenPreview.class.getName(), started.getComponent().getClassName());
        assertEquals(View.VISIBLE, widget.floatingView.getVisibility());
    }

    @Test
    public void translateButtonCapturesTheScreenIntoThePreview() {
        // The bubble runs before any capture grant, so the translate button only asks for one.
        ScreenMain.captureGranted = 0;
        // captureGranted is 0 when the service starts, so clicking translate only shows a toast
        // asking for the projection.
        ServiceController<FloatingWidget> controller = Robolectric.buildService(FloatingWidget.class).create().startCommand(0, 1);
        FloatingWidget widget = controller.get();
        widget.floatingView.findViewById(R.id.translate_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lunch App and Allow Media Projection", ShadowToast.getTextOfLatestToast());

        // The capture grant the system returns to ScreenMain: a projection that allows everything.
        Binder token = new Binder();
        // The proxy answers asBinder with the token, boolean methods with true, int methods with 0
        // and every other method with null.
        IMediaProjection grant = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[] {IMediaProjection.class}, (proxy, method, args) ->
                        method.getName().equals("asBinder") ? token
                                : method.getReturnType() == boolean.class ? Boolean.TRUE
                                : method.getReturnType() == int.class ? 0 : null);
        // Attaching the proxy to the Binder lets queryLocalInterface return it when the binder is
        // read back from the intent extra.
        token.attachInterface(grant, IMediaProjection.class.getName());
        FloatingWidget.projectionIntent = new Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
        // The grant comes while the bubble runs: ScreenMain sets the flag and starts it again.
        ScreenMain.captureGranted = 1;
        // The second start command sees captureGranted set to 1 together with the stored
        // projection intent.
        controller.startCommand(0, 2);
        // Running AsyncTask work inline lets the save and the hand-off finish within
        // captureOneFrame's looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        captureOneFrame(widget);
        // The captured bitmap is as wide as the widget reports, and a non-empty screenshot file is
        // written.
        Bitmap capture = FaceBookMain.sharedBitmap;
        assertEquals(widget.getWidth(), capture.getWidth());
        assertTrue(new File(ScreenshotPaths.path(app)).length() > 0);

        // A second capture mirrors through the same display.
        int displays = app.getSystemService(DisplayManager.class).getDisplays().length;
        captureOneFrame(widget);
        assertEquals(displays, app.getSystemService(DisplayManager.class).getDisplays().length);
    }
}
