/*
 * Keeps at most one loaded app-open ad in appOpenAd: the load callback fills it, and
 * showAdIfAvailable empties it before showing, so each loaded ad is shown at most once. A load
 * starts in onCreate and again after every show attempt that ends, whether no ad was held, the ad
 * was dismissed or it failed to show. A failed load only logs, so nothing loads again until the
 * next showAdIfAvailable call.
 */
package com.telretro.transformcars.app

import android.app.Activity
import android.app.Application
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.telretro.transformcars.providers.AD_ID_APP_OPEN
import com.telretro.transformcars.providers.TAG_APP_OPEN

/** Holds the app-open ad: the first load starts with the app, and each show loads the next. */
class App : Application() {

  private var appOpenAd: AppOpenAd? = null

  override fun onCreate() {
    super.onCreate()
    loadAd()
  }

  private fun loadAd() {
    AppOpenAd.load(this, AD_ID_APP_OPEN, AdRequest.Builder().build(), appOpenAdLoadCallback)
  }

  /** Shows the held ad once, or none; [onShowAdCompleteListener] is called when the ad flow ends. */
  fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
    val ad = appOpenAd
    if (ad == null) {
      Log.d(TAG_APP_OPEN, "The app open ad wasn't ready yet.")
      onShowAdCompleteListener.onShowAdComplete()
      loadAd()
      return
    }
    // The field is cleared before show, so a second call while this ad is up finds no ad and
    // cannot show the same one again.
    appOpenAd = null
    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
      public override fun onAdDismissedFullScreenContent() {
        Log.d(TAG_APP_OPEN, "Ad was dismissed.")
        onShowAdCompleteListener.onShowAdComplete()
        loadAd()
      }

      public override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d(TAG_APP_OPEN, "Ad failed to show: ${adError.message}")
        onShowAdCompleteListener.onShowAdComplete()
        loadAd()
      }

      public override fun onAdShowedFullScreenContent() {
        Log.d(TAG_APP_OPEN, "Ad showed fullscreen content.")
      }
    }
    ad.show(activity)
  }

  /**
   * This property comes after onCreate in the file, but initializers run in the constructor,
   * before onCreate, so loadAd never passes it as null.
   */
  private val appOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
      Log.d(TAG_APP_OPEN, "Ad was loaded.")
      appOpenAd = ad
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
      Log.d(TAG_APP_OPEN, "Ad failed to load: ${adError.message}")
    }
  }

  interface OnShowAdCompleteListener {
    fun onShowAdComplete()
  }
}
