// Stand-in for the Google Mobile Ads SDK's app-open ad: see com/google/android/gms/ads/Ads.kt.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.answer
import com.google.android.gms.ads.present

class AppOpenAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Dismisses within show, unlike the SDK, which waits until the user closes the ad.
     */
    fun show(activity: Activity) = fullScreenContentCallback.present()

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: AppOpenAdLoadCallback) =
            loadCallback.answer(context) { AppOpenAd(adUnitId) }
    }
}
