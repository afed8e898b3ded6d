/*
 * Robolectric tests of AdsProvider's flags as loads succeed and fail. A failed interstitial load
 * leaves isInterstitialLoaded false even after an earlier success, and a show clears it. A
 * rewarded load without network sets isRewardedNetworkError, and a connected load clears that flag
 * and sets isRewardedLoaded.
 */
package com.telretro.transformcars.providers

import android.app.Activity
import com.telretro.transformcars.idle
import com.telretro.transformcars.setConnected
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsProviderTest {

    /**
     * A plain Activity is enough, since the tests only pass it to AdsProvider calls.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun interstitialIsDroppedByFailedLoadAndShowsOnce() {
        AdsProvider.initInterstitial(activity)
        idle()
        assertTrue(AdsProvider.isInterstitialLoaded)

        setConnected(false)
        AdsProvider.loadInterstitial(activity)
        idle()
        assertFalse(AdsProvider.isInterstitialLoaded)

        setConnected(true)
        AdsProvider.loadInterstitial(activity)
        idle()
        AdsProvider.showInterstitial(activity)
        assertFalse(AdsProvider.isInterstitialLoaded)
    }

    @Test
    fun rewardedNetworkErrorHoldsUntilLoadSucceeds() {
        setConnected(false)
        AdsProvider.initRewarded(activity)
        idle()
        assertTrue(AdsProvider.isRewardedNetworkError)
        assertFalse(AdsProvider.isRewardedLoaded)

        setConnected(true)
        AdsProvider.loadRewarded(activity)
        idle()
        assertFalse(AdsProvider.isRewardedNetworkError)
        assertTrue(AdsProvider.isRewardedLoaded)
    }
}
