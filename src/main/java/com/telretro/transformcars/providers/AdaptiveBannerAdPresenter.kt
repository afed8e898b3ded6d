/*
 * Wraps one AdView for banner ads: the constructor fixes its unit and size, a container then
 * receives the view and is made visible, and each load call requests a new banner into that same
 * view.
 */
package com.telretro.transformcars.providers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * Banner Ad with the given [AdSize]
 */
internal class AdaptiveBannerAdPresenter(context: Context, adSize: AdSize) {

    private val adView: AdView = AdView(context)

    init {
        adView.adUnitId = AD_ID_BANNER
        adView.setAdSize(adSize)
    }

    fun addViewToViewContainer(adViewContainer: ViewGroup) {
        adViewContainer.addView(adView)
        adViewContainer.visibility = View.VISIBLE
    }

    fun loadAdView(adRequest: AdRequest) {
        adView.loadAd(adRequest)
    }
}
