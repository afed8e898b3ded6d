/*
 * Robolectric tests of the step screens. The next buttons chain PreviewActivity through four steps
 * to DownloadActivity, with an interstitial loaded before each next click and none after it.
 * Offline, next shows the loading layout and disables the main layout for three seconds, then
 * starts the next step. StepThreeActivity's banner gets its unit id and the screen width in dp,
 * and back finishes the screen.
 */
package com.telretro.transformcars

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdView
import com.telretro.transformcars.providers.AdsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StepsTest {

    @Test
    fun walkFromPreviewThroughFourStepsToDownloadShowingInterstitials() {
        val preview = Robolectric.buildActivity(PreviewActivity::class.java).setup().get()
        preview.findViewById<Button>(R.id.button_next).performClick()
        var intent = shadowOf(preview).nextStartedActivity
        val screens = listOf(StepOneActivity::class.java, StepTwoActivity::class.java,
            StepThreeActivity::class.java, StepFourActivity::class.java, DownloadActivity::class.java)
        // Only the four steps are built and clicked; the fifth entry, DownloadActivity, is only
        // checked as the last intent started.
        for (i in 0 until 4) {
            assertEquals(screens[i].name, intent.component!!.className)
            val step = Robolectric.buildActivity(screens[i], intent).setup().get()
            assertTrue(AdsProvider.isInterstitialLoaded)
            step.findViewById<Button>(R.id.button_next).performClick()
            // No idle runs between the click and this assert, so the interstitial must be spent
            // within the click itself.
            assertFalse(AdsProvider.isInterstitialLoaded) // shown
            intent = shadowOf(step).nextStartedActivity
        }
        assertEquals(screens[4].name, intent.component!!.className)
    }

    @Test
    fun withoutInterstitialNextWaitsThreeSecondsBehindLoadingLayout() {
        setConnected(false)
        val step = Robolectric.buildActivity(StepOneActivity::class.java).setup().get()
        step.findViewById<Button>(R.id.button_next).performClick()
        val loading = step.findViewById<FrameLayout>(R.id.loadingLayout)
        assertEquals(View.VISIBLE, loading.visibility)
        assertFalse(step.findViewById<ConstraintLayout>(R.id.mainLayout).isEnabled)

        // 2900 ms is just under the three-second wait, so no screen has started yet; 100 ms more
        // passes it.
        idle(2900)
        assertNull(shadowOf(step).nextStartedActivity)
        idle(100)
        assertEquals(StepTwoActivity::class.java.name, shadowOf(step).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, loading.visibility)
        assertTrue(step.findViewById<ConstraintLayout>(R.id.mainLayout).isEnabled)
    }

    @Test
    fun bannerFillsScreenWidthAndBackFinishes() {
        val step = Robolectric.buildActivity(StepThreeActivity::class.java).setup().get()
        val banner = step.findViewById<FrameLayout>(R.id.adViewContainer).getChildAt(0) as AdView
        assertEquals("ca-app-pub-0000000000000000/0000000001", banner.adUnitId)
        val metrics = step.resources.displayMetrics
        // Expects the screen width in dp, truncated toward zero, as for a container that spans the
        // screen or is not yet measured.
        assertEquals((metrics.widthPixels / metrics.density).toInt(), banner.getAdSize()!!.width)

        step.findViewById<Button>(R.id.button_back).performClick()
        assertTrue(step.isFinishing)
    }
}
