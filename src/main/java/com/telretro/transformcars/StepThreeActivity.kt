/*
 * Shows the third step screen and sends the user on to the fourth step. Buttons are wired in
 * onCreate before initAds, which needs the inflated layout to measure the banner container. When
 * next is pressed, showNextScreen disables the main layout under a loading overlay and chooses
 * between two paths on AdsProvider.isInterstitialLoaded: navigate immediately, or request an
 * interstitial, wait three seconds and then navigate, restoring the layout afterwards.
 */
package com.telretro.transformcars

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdSize
import com.telretro.transformcars.providers.AdsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StepThreeActivity : AppCompatActivity() {

    /**
     * The container width is 0 before its first layout pass, so the display width is used instead;
     * e.g. 720 px at density 2.0 gives a 360 dp anchored banner.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        val adViewContainerView = findViewById<FrameLayout>(R.id.adViewContainer)
        var adWidthPixels = adViewContainerView.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_step3)

        // Back runs the inherited back handling, which closes this screen and returns to the
        // previous step.
        findViewById<Button>(R.id.button_back).setOnClickListener {
            super.onBackPressed()
        }
        findViewById<Button>(R.id.button_next).setOnClickListener {
            showNextScreen()
        }

        initAds()
    }

    private fun initAds() {
        AdsProvider.initInterstitial(this)
        AdsProvider.initAdView(this, getAdSize(), findViewById(R.id.adViewContainer))
    }

    private fun showNextScreen() {
        findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.mainLayout).isEnabled = false

        // Loaded case: StepFourActivity is started and then showInterstitial is called, both
        // synchronously.
        if (AdsProvider.isInterstitialLoaded) {
            startActivity(Intent(this, StepFourActivity::class.java))
            AdsProvider.showInterstitial(this)
            findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.mainLayout).isEnabled = true
        } else {
            // Slow case: the coroutine pauses 3000 ms after loadInterstitial, and is cancelled
            // with the activity if it is destroyed before the pause ends.
            lifecycleScope.launch(Dispatchers.Main) {
                AdsProvider.loadInterstitial(this@StepThreeActivity)
                delay(3000)
                AdsProvider.showInterstitial(this@StepThreeActivity)
                startActivity(Intent(this@StepThreeActivity, StepFourActivity::class.java))
                // The overlay is only cleared after the next screen has been started, so the user
                // cannot press next twice while waiting.
                findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.mainLayout).isEnabled = true
            }
        }
    }
}
