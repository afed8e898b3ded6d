// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members that
// the app calls. Loads answer on the main looper from the device's connectivity; no ad is fetched.
package com.google.android.gms.ads

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.ads.rewarded.RewardItem

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    /** The SDK's load error codes: an internal fault, and no network connection. */
    companion object {
        const val ERROR_CODE_INTERNAL_ERROR = 0
        const val ERROR_CODE_NETWORK_ERROR = 2
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        /**
         * An anchored adaptive banner of [width] dp: its height is 15% of the screen's height in the
         * current orientation, never less than 50 dp nor more than 90 dp.
         */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize {
            val metrics = context.resources.displayMetrics
            val screenHeight = (metrics.heightPixels / metrics.density).toInt()
            return AdSize(width, (screenHeight * 15 / 100).coerceIn(50, 90))
        }
    }
}

/** A plain view in place of the banner: it keeps its unit id and size, and shows no ad. */
class AdView(context: Context) : View(context) {
    var adUnitId: String = ""
    private var size: AdSize? = null

    fun setAdSize(adSize: AdSize) {
        size = adSize
    }

    fun getAdSize(): AdSize? = size

    fun loadAd(adRequest: AdRequest) {}
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String, val responseInfo: String?) : AdError(code, message)

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

/** Shows nothing: reports the ad shown, runs [whileShown], then reports it dismissed. */
internal fun FullScreenContentCallback?.present(whileShown: () -> Unit = {}) {
    this?.onAdShowedFullScreenContent()
    whileShown()
    this?.onAdDismissedFullScreenContent()
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

/**
 * Answers a load later on the main looper: a new ad from [newAd] when the device has an active
 * network connection, else the network error, with no response.
 */
internal fun <AdT> AdLoadCallback<AdT>.answer(context: Context, newAd: () -> AdT) {
    Handler(Looper.getMainLooper()).post {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        @Suppress("DEPRECATION")
        if (connectivity.activeNetworkInfo?.isConnected == true) {
            onAdLoaded(newAd())
        } else {
            onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "No network connection.", null))
        }
    }
}
