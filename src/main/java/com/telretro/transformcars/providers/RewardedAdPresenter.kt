/*
 * Holds at most one loaded rewarded ad, plus a flag for a network-caused load failure. The SDK
 * load callback either stores the ad and clears the flag, or drops the ad and sets the flag when
 * the error code is the network one. Once the ad shows, the full-screen callback drops it, so a
 * new load must come before the next show.
 */
package com.telretro.transformcars.providers

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

internal class RewardedAdPresenter {

  private var rewAd: RewardedAd? = null

  /**
   * Set only by a load failure with [AdRequest.ERROR_CODE_NETWORK_ERROR]. Only a successful load
   * clears it.
   */
  private var networkError = false

  /**
   * For example, a network failure followed by an internal-error failure still reads true, while
   * isLoaded reads false.
   */
  val isNetworkError
    get() = networkError

  /**
   * True from a successful load until the ad starts showing or a later load fails.
   */
  val isLoaded
    get() = rewAd != null

  fun loadRewarded(context: Context, adRequest: AdRequest) {
    RewardedAd.load(context, AD_ID_REWARDED, adRequest, rewardedAdLoadCallback)
    // This only reaches an ad already held, because a freshly loaded ad receives the callback in
    // onAdLoaded.
    rewAd?.fullScreenContentCallback = fullScreenContentCallback
  }

  fun showRewarded(activityContext: Activity, onUserEarnedRewardListener: OnUserEarnedRewardListener) {
    // The reward listener goes to the SDK only when an ad is held; otherwise only a log line is
    // written.
    rewAd?.show(activityContext, onUserEarnedRewardListener) ?: Log.d(TAG_REWARDED, "The rewarded ad wasn't ready yet.")
  }

  //region Callbacks
  private val rewardedAdLoadCallback: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {

    override fun onAdLoaded(rewardedAd: RewardedAd) {
      Log.d(TAG_REWARDED, "Ad was loaded.")
      this@RewardedAdPresenter.rewAd = rewardedAd
      this@RewardedAdPresenter.networkError = false
      // The load finishes asynchronously, so the callback is attached to the freshly loaded ad
      rewardedAd.fullScreenContentCallback = fullScreenContentCallback
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
      Log.d(TAG_REWARDED, adError.message)
      this@RewardedAdPresenter.rewAd = null
      if (adError.code == AdRequest.ERROR_CODE_NETWORK_ERROR) {
        Log.d(TAG_REWARDED, "onAdFailedToLoad: Network error")
        this@RewardedAdPresenter.networkError = true
      }
      // An internal error is only logged and leaves networkError unchanged.
      if (adError.code == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
        Log.d(TAG_REWARDED, "onAdFailedToLoad: Internal error")
      }
      Log.d(TAG_REWARDED, "onAdFailedToLoad: code = ${adError.code}: ${adError.responseInfo}")
    }
  }

  private val fullScreenContentCallback: FullScreenContentCallback =
      object : FullScreenContentCallback() {

        public override fun onAdShowedFullScreenContent() {
          Log.d(TAG_REWARDED, "Ad showed fullscreen content.")
          // Clearing at show time rather than at dismissal makes isLoaded false while the ad is
          // still on screen.
          this@RewardedAdPresenter.rewAd = null
        }

        public override fun onAdFailedToShowFullScreenContent(adError: AdError) {
          Log.d(TAG_REWARDED, "Ad failed to show.")
        }

        public override fun onAdDismissedFullScreenContent() {
          Log.d(TAG_REWARDED, "Ad was dismissed.")
        }
      }
  //endregion
}
