/*
 * Robolectric tests of DownloadActivity. Online, a click opens the download link through the
 * rewarded ad; a second click finds no ad and shows the loading toast, and the load it starts has
 * completed after idle. Offline, the click shows the no-internet toast and starts nothing.
 */
package com.telretro.transformcars

import android.content.Intent
import android.widget.Button
import com.telretro.transformcars.providers.AdsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    @Test
    fun downloadOpensLinkOnceRewardIsEarnedThenLoadsTheNextAd() {
        val download = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        val button = download.findViewById<Button>(R.id.button_download)
        // setup() runs the main looper, so the load started in onCreate has already answered
        // before this click.
        button.performClick()
        val link = shadowOf(download).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(download.getString(R.string.download_url), link.dataString)

        button.performClick() // the shown ad is spent
        assertEquals(download.getString(R.string.ad_loading), ShadowToast.getTextOfLatestToast())
        idle()
        assertTrue(AdsProvider.isRewardedLoaded)
    }

    @Test
    fun offlineDownloadTellsSoAndOpensNothing() {
        setConnected(false)
        // Connectivity is cut before setup, so the load started in onCreate fails and the click
        // takes the network-error branch.
        val download = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        download.findViewById<Button>(R.id.button_download).performClick()
        assertEquals(download.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(download).nextStartedActivity)
    }
}
