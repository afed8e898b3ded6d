/*
 * Holds at most one loaded interstitial ad and reports whether one is ready. A load call hands the
 * request to the SDK, and its load callback stores the ad and attaches the full-screen callback.
 * Showing the ad clears the stored reference, so a new load must finish before the next show. A
 * failed load also clears it.
 */
package com.telretro.transformcars.providers

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class InterstitialAdPresenter {

  private var interAd: InterstitialAd? = null

  /**
   * True from a successful load until the ad starts showing or a later load fails.
   */
  val isLoaded: Boolean
    get() = interAd != null

  fun loadInter(context: Context, adRequest: AdRequest) {
    InterstitialAd.load(context, AD_ID_INTERSTITIAL, adRequest, interstitialAdLoadCallback)
    // This only reaches an ad held from an earlier load, because the new load has not finished
    // yet.
    interAd?.fullScreenContentCallback = fullScreenContentCallback
  }

  fun showInter(activityContext: Activity) {
    // With no ad held, nothing is shown and only a log line is written.
    interAd?.show(activityContext) ?: Log.d(TAG_INTER, "The interstitial ad wasn't ready yet.")
  }

  private val interstitialAdLoadCallback: InterstitialAdLoadCallback =
      object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
          Log.d(TAG_INTER, "Ad was loaded.")
          interAd = interstitialAd
          // The load finishes asynchronously, so the callback is attached to the freshly loaded ad
          interstitialAd.fullScreenContentCallback = fullScreenContentCallback
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
          Log.d(TAG_INTER, "Ad failed to load: ${adError.message}")
          interAd = null
        }
      }

  private val fullScreenContentCallback: FullScreenContentCallback =
      object : FullScreenContentCallback() {
        public override fun onAdDismissedFullScreenContent() {
          Log.d(TAG_INTER, "Ad was dismissed.")
        }

        public override fun onAdFailedToShowFullScreenContent(adError: AdError) {
          Log.d(TAG_INTER, "Ad failed to show.")
        }

        public override fun onAdShowedFullScreenContent() {
          Log.d(TAG_INTER, "Ad showed fullscreen content.")
          // Clearing at show time rather than at dismissal makes isLoaded false while the ad is
          // still on screen.
          this@InterstitialAdPresenter.interAd = null
        }
      }
}
