/*
 * Runs as a foreground service that shows a draggable overlay bubble and captures the screen into
 * a PNG, then opens a preview screen. onStartCommand turns the static projectionIntent into a
 * MediaProjection, held in mediaProjection until onDestroy. hideView hides the bubble, starts
 * mirroring the display into imageReader, and polls that reader. The first frame it gets is stored
 * in the image field, which ScreenshotTask reads to build, save and hand on a Bitmap. The bubble's
 * touch listener shares layoutParams with the window manager, to move the bubble or to switch
 * between its collapsed and expanded views.
 */
package com.lorsatix.screentranslation.services

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.app.NotificationCompat

import listeners.IndexedClickListener
import listeners.NoOpListener

import com.lorsatix.screentranslation.R
import com.lorsatix.screentranslation.background.ScreenPreview
import com.lorsatix.screentranslation.screen.ScreenMain
import com.lorsatix.screentranslation.utils.FaceBookMain

import files.ScreenshotPaths

import app.ui.ActionClickListener2
import app.ui.ItemClickListener
import app.ui.MultiClickListener

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer

import kotlin.math.abs

class FloatingWidget : Service() {
    inner class ScreenshotTask : AsyncTask<Image, Void, Bitmap>() {
        /**
         * The vararg params is not read. The frame comes from the service's image field, which the
         * poll in hideView sets just before it calls execute().
         */
        protected override fun doInBackground(vararg params: Image): Bitmap? {
            val image: Image = this@FloatingWidget.image!!
            val width: Int = image.getWidth()
            val height: Int = image.getHeight()
            val planes: Array<Image.Plane> = image.getPlanes()
            val buffer: ByteBuffer = planes[0].getBuffer()
            val pixelStride: Int = planes[0].getPixelStride()
            val rowStride: Int = planes[0].getRowStride()
            // Rows in the plane may be longer than width pixels. For example, width 1080,
            // pixelStride 4 and rowStride 4352 give rowPadding 4352 - 4320 = 32 bytes, so the
            // bitmap below is made 1080 + 8 = 1088 pixels wide to match the buffer's row layout.
            val rowPadding: Int = rowStride - pixelStride * width
            // create bitmap
            var bmp: Bitmap? = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888)
            // copyPixelsFromBuffer needs the bitmap's byte layout to match the buffer, which is
            // why the widened bitmap is used here.
            bmp!!.copyPixelsFromBuffer(buffer)
            // Crops back to the real width x height, dropping the padding columns added above.
            bmp = Bitmap.createBitmap(bmp, 0, 0, width, height)
            // The reader was made with maxImages 1, so this frame must be closed before the reader
            // can hand out another one.
            image.close()
            var imageFile: File? = null
            if (bmp != null) {
                try {
                    val path: String = ScreenshotPaths.path(getApplicationContext())
                    imageFile = File(path)
                    // An existing file is not removed. FileOutputStream truncates it, so the new
                    // PNG replaces its contents.
                    if (!imageFile.exists()) {
                        imageFile.createNewFile()
                    }
                    // use closes the stream even if compress or flush throws. The IOException is
                    // then caught below.
                    FileOutputStream(imageFile).use { fos ->
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        fos.flush()
                    }
                    // The media scan broadcast makes the saved PNG visible to gallery and media
                    // apps.
                    val mediaScanIntent: Intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val contentUri: Uri = Uri.fromFile(imageFile)
                    mediaScanIntent.setData(contentUri)
                    sendBroadcast(mediaScanIntent)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    // On a write failure imageFile becomes null, so the method returns null and
                    // onPostExecute skips the preview.
                    imageFile = null
                } catch (e: IOException) {
                    e.printStackTrace()
                    imageFile = null
                }
            }
            // A bitmap is returned only when the file was written, so the preview never shows an
            // image that was not saved.
            return if (imageFile == null) null else bmp
        }

        protected override fun onPostExecute(bitmap: Bitmap?) {
            super.onPostExecute(bitmap)
            if (bitmap != null) {
                // The bitmap reaches the preview through the static FaceBookMain.sharedBitmap, not
                // through an Intent extra.
                FaceBookMain.sharedBitmap = bitmap
                val previewIntent: Intent = Intent(getApplicationContext(), ScreenPreview::class.java)
                // NEW_TASK is required to start an Activity from a Service context. CLEAR_TASK
                // also removes any activities already in that task.
                previewIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                startActivity(previewIntent)
            }
            // The bubble is shown again whether or not the capture succeeded, undoing the hide in
            // hideView.
            floatingView.setVisibility(View.VISIBLE)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()

        // The same string serves as the notification channel id and as the Builder's channel.
        val mChannelId = "com.lorsatix.screentranslation"
        val notificationBuilder: NotificationCompat.Builder
        // From Android O a foreground service needs a channel, so one is created with
        // IMPORTANCE_MIN to keep the notification quiet. Both branches call startForeground so
        // the service runs in the foreground on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val description = "My Background Service"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    mChannelId,
                    description,
                    NotificationManager.IMPORTANCE_MIN
                )
                channel.lightColor = Color.BLUE
                channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }

            notificationBuilder = NotificationCompat.Builder(this, mChannelId)
            val notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("App is running in background")
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build()
            // From O onward the service uses notification id 2 with the built notification. Before
            // O it uses id 1 with an empty Notification.
            startForeground(2, notification)
        } else {
            startForeground(1, Notification())
        }

        // The view is inflated with no parent because it is added straight to the window manager
        // below.
        floatingView = LayoutInflater.from(this).inflate(R.layout.floatingwidget, null)

        // TYPE_APPLICATION_OVERLAY is the overlay window type from O onward; older versions use
        // TYPE_PHONE. FLAG_NOT_FOCUSABLE keeps key input going to the app behind the bubble.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams = WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            )
        } else {
            layoutParams = WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            )
        }

        //Specify the view position
        layoutParams.gravity = Gravity.TOP or Gravity.LEFT
        //Initially view will be added to top-left corner
        layoutParams.x = 0
        // The position is measured from the top-left because of the gravity set above, so the
        // bubble starts 100 px down from the top edge.
        layoutParams.y = 100

        //Add the view to the window
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        // From here on floatingView is attached to the window. onDestroy removes it with
        // removeView.
        windowManager.addView(floatingView, layoutParams)

        //The root element of the collapsed view layout
        collapseView = floatingView.findViewById(R.id.collapse_view)
        arrowLayout = floatingView.findViewById(R.id.arrowlayout)
        val expandedView = floatingView.findViewById<View>(R.id.expanded_container)
        // If defaultDisplay were null, metrics would keep its zero defaults, and width, height and
        // density would be 0.
        val metrics = DisplayMetrics()
        if (windowManager != null) {
            if (windowManager!!.defaultDisplay != null) {
                windowManager!!.defaultDisplay.getMetrics(metrics)
            }
        }
        density = metrics.densityDpi
        width = metrics.widthPixels
        height = metrics.heightPixels

        // The reader uses the full display size and RGBA_8888, which gives the 4-byte pixels that
        // ScreenshotTask turns into an ARGB_8888 Bitmap. maxImages 1 means only one frame may be
        // held open at a time.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1)

        //listeners  now

        val speak_to_close = floatingView.findViewById<View>(R.id.speak_layout) as CardView
        speak_to_close.setOnClickListener(NoOpListener.INSTANCE)
        (floatingView.findViewById<View>(R.id.close_speak) as ImageButton).setOnClickListener { expandedView.visibility=View.GONE; speak_to_close.visibility=View.GONE; collapseView?.visibility=View.VISIBLE; arrowLayout?.visibility=View.VISIBLE }
        (floatingView.findViewById<View>(R.id.hide_expand) as ImageButton).setOnClickListener(ItemClickListener(expandedView, this))
        (floatingView.findViewById<View>(R.id.closeBox) as ImageButton).setOnClickListener { stopSelf () }
        (floatingView.findViewById<View>(R.id.translate_text) as ImageButton).setOnClickListener(ActionClickListener2(this, expandedView))
        (floatingView.findViewById<View>(R.id.voice_float) as ImageButton).setOnClickListener { floatingView.findViewById<View>(R.id.speak_layout).visibility=View.VISIBLE;expandedView.visibility=View.GONE}

        floatingView.findViewById<LinearLayout>(R.id.linear_no_click).setOnClickListener(NoOpListener.INSTANCE)
        floatingView.findViewById<TextView>(R.id.close_T).setOnClickListener(NoOpListener.INSTANCE)
        floatingView.findViewById<TextView>(R.id.translate_T).setOnClickListener(NoOpListener.INSTANCE)
        floatingView.findViewById<TextView>(R.id.speak_T).setOnClickListener(NoOpListener.INSTANCE)

        floatingView.findViewById<RelativeLayout>(R.id.closeBox_R).setOnClickListener(NoOpListener.INSTANCE)
        floatingView.findViewById<RelativeLayout>(R.id.translate_text_R).setOnClickListener(NoOpListener.INSTANCE)
        floatingView.findViewById<RelativeLayout>(R.id.voice_float_R).setOnClickListener(NoOpListener.INSTANCE)
        val src_float = floatingView.findViewById<View>(R.id.source_Floating) as TextView
        val tar_float = floatingView.findViewById<View>(R.id.target_Floating) as TextView
        val mic_float = floatingView.findViewById<View>(R.id.mic_speak) as ImageButton
        src_float.setOnClickListener(MultiClickListener(this))
        tar_float.setOnClickListener(IndexedClickListener(this, 1))
        mic_float.setOnClickListener(NoOpListener.INSTANCE)


        //Drag and move floating view using user's touch action.

        //The root container of the collapsed view layout
        val root_container = floatingView.findViewById<View>(R.id.root_container)
        // One listener handles both dragging and tapping. A short touch toggles the expanded view;
        // a longer move drags the whole window.
        root_container.setOnTouchListener(object : OnTouchListener {
            private var initialX = 0
            private var initialY = 0
            private var initialTouchX = 0f
            private var initialTouchY = 0f
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    // Returning true on DOWN is what makes the view receive the later MOVE and UP
                    // events of the same gesture.
                    MotionEvent.ACTION_DOWN -> {

                        //remember the initial position.
                        initialX = layoutParams.x
                        initialY = layoutParams.y

                        //get the touch location
                        initialTouchX = event.rawX
                        initialTouchY = event.rawY
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        val local_x = (event.rawX - initialTouchX).toInt()
                        val local_y = (event.rawY - initialTouchY).toInt()
                        // A gesture counts as a tap only if it moved less than 10 px on both axes.
                        // For example, a move of 6 px by 4 px toggles the views, while a move of
                        // 12 px by 0 px is taken as the end of a drag and changes nothing.
                        if (abs(local_x) < 10 && abs(local_y) < 10) {
                            if (expandedView.visibility == View.GONE) {
                                expandedView.visibility = View.VISIBLE
                                collapseView?.visibility = View.GONE
                                // The expanded view is shown and the collapse view hidden before
                                // this check, so a null arrowLayout only skips hiding the arrow.
                                if (arrowLayout == null) {
                                    return true
                                }
                                arrowLayout!!.visibility = View.GONE
                            } else {
                                // This is reached only when expandedView is not GONE. An INVISIBLE
                                // view is left as it is.
                                if (expandedView.visibility != View.VISIBLE) {
                                    return true
                                }
                                expandedView.visibility = View.GONE
                                collapseView?.visibility = View.VISIBLE
                                arrowLayout?.visibility = View.VISIBLE
                            }

                            //When user clicks on the image view of the collapsed layout,
                            //visibility of the collapsed layout will be changed to "View.GONE"
                            //and expanded view will become visible.
                        }
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {


                        //Calculate the X and Y coordinates of the view.
                        layoutParams.x = initialX + (event.rawX - initialTouchX).toInt()
                        layoutParams.y = initialY + (event.rawY - initialTouchY).toInt()

                        //Update the layout with new X & Y coordinate
                        if (windowManager != null) {
                            windowManager!!.updateViewLayout(floatingView, layoutParams)
                        }
                        return true
                    }
                }
                // Any other action, such as CANCEL, is not consumed.
                return false
            }
        })
    }

    companion object {
        /**
         * This must hold the capture permission result before onStartCommand runs. Otherwise
         * mediaProjection stays null, and the !! in startMirror throws.
         */
        @JvmField
        var projectionIntent: Intent? = null
    }

    lateinit var windowManager: WindowManager
    lateinit var floatingView: View
    @JvmField
    var collapseView: View? = null
    @JvmField
    var arrowLayout: View? = null
    @JvmField
    var clickSource: String? = null
    private var title: String? = null
    /**
     * This is written by the poll in hideView and read by ScreenshotTask, which closes it. Each
     * new poll overwrites it.
     */
    private var image: Image? = null
    var mediaProjection: MediaProjection? = null
    var virtualDisplay: VirtualDisplay? = null
    /**
     * It is created in onCreate with the display size and closed in onDestroy. The virtual display
     * draws into its surface.
     */
    lateinit var imageReader: ImageReader
    var width = 0
    private var height = 0
    /**
     * densityDpi from the default display, passed to createVirtualDisplay.
     */
    private var density = 0
    lateinit var layoutParams: LayoutParams
    /**
     * Clearing the saved "value" flag and the switch keeps the main screen in step with the
     * service being gone. The virtual display is released before the projection is stopped, and
     * the image reader is closed last.
     */
    override fun onDestroy() {
        super.onDestroy()
        val settingsEditor=getSharedPreferences("save",MODE_PRIVATE).edit()
        settingsEditor.putBoolean("value",false)
        settingsEditor.apply()
        ScreenMain.mainSwitch!!.setChecked(false)
        if (floatingView != null) windowManager.removeView(floatingView)
        if (virtualDisplay != null) {
            virtualDisplay!!.release()
            virtualDisplay = null
        }
        if (mediaProjection != null) {
            mediaProjection!!.stop()
            mediaProjection = null
        }
        // The reader is closed after the display that writes into its surface has been released
        // above.
        imageReader.close()
    }

    /**
     * Each start may follow a capture grant, also one given while the bubble already runs: the
     * grant becomes the projection the mirror display is made from, once the bubble has none. A
     * callback must be registered before that display is created.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (mediaProjection == null) {
            val projectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            // getMediaProjection is always passed RESULT_OK together with the stored intent. If
            // projectionIntent is null, mediaProjection stays null and the next start tries again.
            mediaProjection = projectionIntent?.let { projectionManager.getMediaProjection(Activity.RESULT_OK, it) }
            mediaProjection?.registerCallback(object : MediaProjection.Callback() {}, null)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * The widget is hidden first so it does not appear in the captured frame. Mirroring starts 100
     * ms later unless it already runs, and the reader is polled every 100 ms until a frame
     * arrives. Polling never stops on its own if no frame comes.
     */
    fun hideView() {
        floatingView.visibility = View.GONE // make it gone
        // The Handler is created without a Looper argument, so this method must run on a thread
        // that has one, such as the main thread. Both the mirror start and the polling run there.
        val handler = Handler()
        handler.postDelayed({ startMirror() }, 100)
        // poll the image reader until a frame is available, then capture it
        val pollReader: Runnable = object : Runnable {
            override fun run() {
                // acquireLatestImage returns null until the virtual display has produced a frame
                // that has not been read yet.
                image = imageReader.acquireLatestImage()
                if (image != null) {
                    ScreenshotTask().execute()
                } else {
                    // The same Runnable reposts itself every 100 ms until a frame arrives. Each
                    // call to hideView starts its own polling loop.
                    handler.postDelayed(this, 100)
                }
            }
        }
        handler.postDelayed(pollReader, 100)
    }

    /**
     * mediaProjection must be set before this runs, or the !! throws. The virtual display draws
     * into the reader's surface at the display's size and density; it is made once per projection
     * and serves every later capture.
     */
    fun startMirror() {
        // Once created, the virtual display is kept until onDestroy, so later captures reuse it.
        // AUTO_MIRROR copies the default display's contents into the reader at the size and
        // density measured in onCreate.
        if (virtualDisplay == null) virtualDisplay = mediaProjection!!.createVirtualDisplay("screen-mirror", width, height, density, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.surface, null, null)
    }
}
