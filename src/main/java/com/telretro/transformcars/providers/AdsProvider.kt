package com.telretro.transformcars.providers

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.OnUserEarnedRewardListener

/**
 * Log tags, one per ad format.
 */
internal const val TAG_BANNER = "ADS_BANNER"
internal const val TAG_INTER = "ADS_INTERSTITIAL"
internal const val TAG_REWARDED = "ADS_REWARDED"
internal const val TAG_APP_OPEN = "ADS_APP_OPEN"

/**
 * Ad unit for banner ads [AdaptiveBannerAdPresenter]
 */
internal const val AD_ID_BANNER = "ca-app-pub-0000000000000000/0000000001"

/**
 * Ad unit for interstitial ads [InterstitialAdPresenter]
 */
internal const val AD_ID_INTERSTITIAL = "ca-app-pub-0000000000000000/0000000002"

/**
 * Ad unit for rewarded ads [RewardedAdPresenter]
 */
internal const val AD_ID_REWARDED = "ca-app-pub-0000000000000000/0000000003"

/**
 * Ad unit for app open ads [com.telretro.transformcars.app.App]
 */
internal const val AD_ID_APP_OPEN = "ca-app-pub-0000000000000000/0000000004"

/**
 * Each presenter is a lateinit field, so any getter, load or show before the matching init call
 * throws UninitializedPropertyAccessException.
 */
object AdsProvider {

  /**
   * Provides access to a single loaded banner ad, persists its instance over an uptime of the app
   * process
   */
  private lateinit var mAdView: AdaptiveBannerAdPresenter

  /**
   * Provides access to a single loaded interstitial ad, persists its instance over an uptime of the
   * app process
   */
  private lateinit var mInterstitialAd: InterstitialAdPresenter

  /**
   * Provides access to a single loaded rewarded ad, persists its instance over an uptime of the app
   * process
   */
  private lateinit var mRewardedAd: RewardedAdPresenter

  /**
   * Default [AdRequest]
   */
  private val adRequest = AdRequest.Builder().build()

  /**
   * Property access to allow extracting a single instance of [mInterstitialAd] ad loaded status
   *
   * @return Returns [isLoaded] value of [InterstitialAdPresenter].
   */
  val isInterstitialLoaded
    get() = mInterstitialAd.isLoaded

  /**
   * Triggers initialize of a single common instance of [InterstitialAdPresenter] and also loads the
   * first ad
   */
  fun initInterstitial(context: Context) {
    // Calling this again replaces the presenter, and an ad held by the previous one can no longer
    // be reached through this object.
    mInterstitialAd = InterstitialAdPresenter()
    loadInterstitial(context)
  }

  /**
   * Triggers interstitial ad load, throws if [initInterstitial] wasn't called earlier
   *
   * @param context Requires an [android.content.Context], for ex. [android.app.Application]
   */
  fun loadInterstitial(context: Context) {
    mInterstitialAd.loadInter(context, adRequest)
  }

  /**
   * Shows interstitial ad, throws if [initInterstitial] wasn't called earlier
   *
   * @param activityContext Requires an [Activity] [context][android.content.Context]
   */
  fun showInterstitial(activityContext: Activity) {
    mInterstitialAd.showInter(activityContext)
  }

  /**
   * Point of binding a [ViewGroup] to [AdaptiveBannerAdPresenter]
   *
   * @param context       Preferable an [Activity] [context][android.content.Context]
   * @param adViewContainer [ViewGroup] which will be a container for [AdView]
   */
  fun initAdView(context: Context, adSize: AdSize, adViewContainer: ViewGroup) {
    // Repeated calls create a new AdView and add it to the given container without removing an
    // earlier one.
    mAdView = AdaptiveBannerAdPresenter(context, adSize)
    mAdView.addViewToViewContainer(adViewContainer)
    // The load is requested only after the view is placed in the container.
    loadAdView()
  }

  /**
   * Uses the current banner view and the shared adRequest, and throws if initAdView has not run.
   */
  fun loadAdView() {
    mAdView.loadAdView(adRequest)
  }

  /**
   * Property access to allow extracting a single instance of rewarded ad network error status
   *
   * @return Returns [isNetworkError] value of [RewardedAdPresenter].
   */
  val isRewardedNetworkError
    get() = mRewardedAd.isNetworkError

  /**
   * Property access to allow extracting a single instance of rewarded ad loaded status
   *
   * @return Returns [isLoaded] value of [RewardedAdPresenter].
   */
  val isRewardedLoaded
    get() = mRewardedAd.isLoaded

  /**
   * Triggers initialize of a single common instance of [RewardedAdPresenter] and also loads the
   * first ad
   */
  fun initRewarded(context: Context) {
    // Like initInterstitial, this replaces any earlier presenter along with its network error
    // flag.
    mRewardedAd = RewardedAdPresenter()
    loadRewarded(context)
  }

  /**
   * Triggers rewarded ad load, throws if [initRewarded] wasn't called earlier
   *
   * @param context Requires an [android.content.Context], for ex. [android.app.Application]
   */
  fun loadRewarded(context: Context) {
    mRewardedAd.loadRewarded(context, adRequest)
  }

  /**
   * Shows rewarded ad, throws if [initRewarded] wasn't called earlier
   *
   * @param activityContext Requires an [Activity] [context][android.content.Context]
   */
  fun showRewarded(
      activityContext: Activity,
      onUserEarnedRewardListener: OnUserEarnedRewardListener
  ) {
    // When no rewarded ad is held this only logs, so the listener is never called.
    mRewardedAd.showRewarded(activityContext, onUserEarnedRewardListener)
  }
}
