/*
 * Runs the settings screen: it colours the system bars, creates the shared preference holders if
 * no other screen has done so, and reads the "status" flag that decides whether ads appear. With
 * ads on, a banner is built once its container is laid out and an interstitial is preloaded. That
 * interstitial is shown on back press before the activity finishes, and the banner follows the
 * activity's pause, resume and destroy. Each switch is set from stored preferences before its
 * listener is attached, and a true "value" flag in the "save" file also starts the floating widget
 * service if it is not already running. Activity results either re-sync the overlay switch or are
 * handed to the capture toggle.
 */
package com.lorsatix.screentranslation.screen

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import app.prefs.CheckOpenPrefs
import app.prefs.PrefsUtil
import app.prefs.ServicesStartPrefs
import app.prefs.ScreenOverlayPrefs
import app.listeners.HelpRateClickListener
import app.listeners.OverlayToggleListener
import app.listeners.ScreenCaptureToggleListener
import app.listeners.SettingsActionListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.lorsatix.screentranslation.R
import com.lorsatix.screentranslation.services.FloatingWidget

class ScreenSetting : AppCompatActivity() {
    /**
     * This flag is read from the "status" preference in onCreate, and when it is true every ad
     * call is skipped, including the back-press interstitial and the banner lifecycle calls.
     */
    @JvmField var adsRemoved: Boolean = false
    @JvmField var copyToSwitch: Switch? = null
    @JvmField var saveSwitch: Switch? = null
    private var helpLayout: LinearLayout? = null
    private var contactLayout: LinearLayout? = null
    private var rateLayout: LinearLayout? = null
    private var moreAppsLayout: LinearLayout? = null
    private var adContainer: FrameLayout? = null
    private var bannerAd: AdView? = null
    /**
     * Holds a preloaded interstitial, or null when none has loaded, a load has failed, or the last
     * ad has been shown.
     */
    private var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screensetting)
        val window = this.window
        window.navigationBarColor = resources.getColor(R.color.colorPrimary)
        // Bar colours only take effect when the window draws system bar backgrounds and the status
        // bar is not translucent, which is why these flags are changed.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = resources.getColor(R.color.colorPrimary)


        // These holders are process-wide and are only filled when still null, so whichever
        // activity runs first creates them.
        if (ScreenOverlayPrefs.prefs == null) {
            ScreenOverlayPrefs.prefs = this.getSharedPreferences("screenoverlay", MODE_PRIVATE)

        }
        if (ServicesStartPrefs.prefs == null) {
            ServicesStartPrefs.prefs = this.getSharedPreferences("servicesstart", MODE_PRIVATE)
        }
        if (CheckOpenPrefs.prefs == null) {
            CheckOpenPrefs.prefs = this.getSharedPreferences("checkopen", MODE_PRIVATE)
        }

        // PrefsUtil must be initialised before readBool is called, and a missing "status" key
        // reads as false, so ads are shown by default.
        PrefsUtil.init(this)
        adsRemoved = PrefsUtil.readBool("status", false)
        if (!adsRemoved) {
            MobileAds.initialize(this) {}
            adContainer = findViewById(R.id.ad_view_container)
            // Building the banner inside post defers it until the container has been laid out, so
            // bannerAdSize can read a real width instead of 0.
            adContainer?.post {
                bannerAd = AdView(this)
                bannerAd!!.adUnitId =
                    this@ScreenSetting.resources.getString(R.string.banner_admob)
                val adSize = bannerAdSize
                // The size is set before the view is added to the container and before loadAd is
                // called.
                bannerAd!!.setAdSize(adSize)
                val builder = AdRequest.Builder().build()
                adContainer!!.addView(bannerAd)
                bannerAd!!.loadAd(builder)
            }
        }
        if (!adsRemoved) {
            // The interstitial is preloaded here so a later back press can show it at once; if the
            // load fails, the field stays null and showInterstitialAd falls back to loading and
            // finishing.
            val adRequest = AdRequest.Builder().build()
             InterstitialAd.load(
                this, this.resources.getString(R.string.intrestial_admob),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        this@ScreenSetting.interstitialAd = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        this@ScreenSetting.interstitialAd = interstitialAd

                    }
                }
            )
        }

        val back: AppCompatImageView? = findViewById(R.id.back)
        back?.setOnClickListener(HelpRateClickListener(this, 0))


        copyToSwitch = findViewById<Switch>(R.id.copyto)
        val overlayPrefs = ScreenOverlayPrefs.prefs!!
        // The switch shows the inverse of the stored "check" flag, so a missing or false flag
        // turns it on and true turns it off.
        val check = overlayPrefs.getBoolean("check", false)
        if (!check) {
            copyToSwitch?.setChecked(true)
        } else {
            copyToSwitch?.setChecked(false)
        }
        // Listeners are attached after the initial setChecked calls, so restoring the state does
        // not fire them.
        copyToSwitch?.setOnCheckedChangeListener(OverlayToggleListener(this))

        val toggle2 = findViewById<Switch>(R.id.copyto2)
        toggle2?.setOnCheckedChangeListener(ScreenCaptureToggleListener(this))

        saveSwitch = findViewById(R.id.copyto3)
        val savePrefs = getSharedPreferences("save", Context.MODE_PRIVATE)
        // The "value" key in the "save" file holds the third switch's state and reads as false
        // when absent.
        val checkSave = savePrefs.getBoolean("value", false)
        if (checkSave) {
            saveSwitch?.setChecked(true)
            // Since API 26, getRunningServices returns only the caller's own services, which is
            // enough here because FloatingWidget belongs to this app; services are matched by
            // fully qualified class name.
            @Suppress("DEPRECATION") val manager =
                this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Start the floating widget only if it is not already running
            var isRunning = false
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (FloatingWidget::class.java.name == service.service.className) {
                    isRunning = true
                    break
                }
            }
            if (!isRunning) {
                this.startService(Intent(this, FloatingWidget::class.java))
            }
        } else {
            saveSwitch?.setChecked(false)
        }

        // A click listener, unlike a checked-change listener, is not fired by the setChecked calls
        // above.
        saveSwitch?.setOnClickListener(SettingsActionListener(this, 0))

        helpLayout = findViewById(R.id.help)
        contactLayout = findViewById(R.id.contact)
        rateLayout = findViewById(R.id.rate)
        moreAppsLayout = findViewById(R.id.moreapps)

        // The integer passed to each listener selects which action it performs for that row.
        helpLayout?.setOnClickListener(HelpRateClickListener(this, 1))
        contactLayout?.setOnClickListener(SettingsActionListener(this, 1))
        rateLayout?.setOnClickListener(HelpRateClickListener(this, 2))
        moreAppsLayout?.setOnClickListener(SettingsActionListener(this, 2))
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request 777 the overlay switch is re-synced from "check" with the same inverse
        // mapping as in onCreate, but only on RESULT_OK; any other result code leaves the switch
        // unchanged.
        if (requestCode == 777) {
            if (resultCode == Activity.RESULT_OK) {
                val overlayPrefs = ScreenOverlayPrefs.prefs!!
                if (!overlayPrefs.getBoolean("check",false)) {
                    copyToSwitch!!.isChecked=true
                }else{
                    copyToSwitch!!.isChecked=false
                }
            }
        } else if (requestCode == ScreenMain.REQUEST_SCREEN_CAPTURE) {
            // The capture result is handed, together with the copyto2 switch, to
            // ScreenCaptureToggleListener.
            ScreenCaptureToggleListener.onCaptureResult(this, findViewById(R.id.copyto2), resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
    /**
     * Builds an inline adaptive banner size in dp from the container width and the current
     * orientation.
     */
    private val bannerAdSize: AdSize
        get() {
            // Determine the screen width (less decorations) to use for the ad width.
            val display = this.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            var adWidthPixels = adContainer!!.width.toFloat()

            // If the ad hasn't been laid out, default to the full screen width
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            // Pixels become dp here: a 1080 px container at density 2.75 gives 392.7, which is
            // truncated to 392, so portrait requests 392 by at most 480 dp.
            val adWidth = (adWidthPixels / density).toInt()

            // Limit the ad height depending on the screen orientation.
            val orientation = this.resources.configuration.orientation
            val maxHeight: Int
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // maxHeight is in dp, as adWidth is.
                maxHeight = 480
            } else {
                // Landscape caps the height at 270 dp instead.
                maxHeight = 270
            }
            return AdSize.getInlineAdaptiveBannerAdSize(
                adWidth,
                maxHeight
            )
        }

    /**
     * Called on back press when ads are enabled, and in both branches the activity ends up
     * finishing, either right away or from an ad callback.
     */
    fun showInterstitialAd() {
        if (interstitialAd != null) {

            // onAdShowedFullScreenContent clears the field so the same ad is never shown twice.
            // After dismissal, a fresh ad is requested and then the activity finishes. If showing
            // fails, the ad is dropped and the activity finishes too.
            interstitialAd!!.show(this)
            val adRequest: AdRequest = AdRequest.Builder().build()
            // The callback is set right after show() and reuses adRequest for the replacement load
            // that follows dismissal.
            interstitialAd!!.setFullScreenContentCallback(
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        InterstitialAd.load(
                            this@ScreenSetting,
                            this@ScreenSetting.resources.getString(R.string.intrestial_admob),
                            adRequest,
                            object : InterstitialAdLoadCallback() {
                                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                    this@ScreenSetting.interstitialAd = null
                                }

                                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                    this@ScreenSetting.interstitialAd = interstitialAd

                                }
                            }
                        )
                        this@ScreenSetting.finish()

                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        interstitialAd = null
                        this@ScreenSetting.finish()
                    }

                    override fun onAdShowedFullScreenContent() {
                        interstitialAd = null
                    }
                }
            )
        } else {
            // No ad is ready, so a load is started and the activity finishes without waiting for
            // the result.
            val adRequest: AdRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                this@ScreenSetting,
                this@ScreenSetting.resources.getString(R.string.intrestial_admob),
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        this@ScreenSetting.interstitialAd = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        this@ScreenSetting.interstitialAd = interstitialAd

                    }
                }
            )
            this@ScreenSetting.finish()

        }
    }

    /**
     * super is not called, so the activity closes only through finish, either directly or once the
     * interstitial is dismissed or fails to show.
     */
    override fun onBackPressed() {
        if (adsRemoved) {
            this@ScreenSetting.finish()
        } else {
            this.showInterstitialAd()
        }

    }

    override fun onDestroy() {
        if (!adsRemoved) {
            // bannerAd stays null until the block posted in onCreate has run, so the ?. call skips
            // it until then.
            bannerAd?.destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        if (!adsRemoved) {
            // The banner is paused before the activity's own pause and resumed after its resume,
            // and it is destroyed before super.onDestroy runs.
            bannerAd?.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!adsRemoved) {
            bannerAd?.resume()
        }
    }
}
