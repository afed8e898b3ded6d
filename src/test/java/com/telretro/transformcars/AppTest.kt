/*
 * Robolectric tests of the app-open flow. The launch intent resolves to SplashScreenActivity,
 * which after three seconds has shown the app-open ad and opened PreviewActivity, and opens it
 * only once even across a recreate. App.showAdIfAvailable calls its listener at once when no ad is
 * held, and after dismissal when one is. The idle and setConnected helpers advance the main looper
 * and switch the connectivity shadow. Ad outcomes are read from messages under the ADS_APP_OPEN
 * log tag.
 */
package com.telretro.transformcars

import com.telretro.transformcars.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The list grows over the test, so the checks look for a message's presence, not its count.
     */
    private fun appOpenLogs() = ShadowLog.getLogsForTag("ADS_APP_OPEN").map { it.msg }

    @Test
    fun splashShowsAppOpenAdThenOpensPreviewAfterThreeSeconds() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()

        // 2900 ms leaves the splash just short of the three-second mark; the next 100 ms reaches
        // it.
        idle(2900)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)

        idle(100)
        assertTrue("Ad showed fullscreen content." in appOpenLogs())
        assertEquals(PreviewActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashRotatedBeforeThreeSecondsOpensPreviewOnce() {
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        idle(1000)
        controller.recreate()

        idle(3000)
        assertEquals(PreviewActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        // nextStartedActivity takes the intent it returns off the queue, so null here means only
        // one start was recorded.
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun showAdIfAvailableCompletesAtOnceWithoutAdAndAfterDismissalWithOne() {
        val app = app as App
        setConnected(false)
        // setup() runs the main looper, where the load started with the app fails.
        val activity = Robolectric.buildActivity(PreviewActivity::class.java).setup().get()
        // The listener snapshots the logs, so the asserts can tell whether the ad had shown by the
        // time completion was reported.
        var logsAtCompletion: List<String>? = null
        val listener = object : App.OnShowAdCompleteListener {
            override fun onShowAdComplete() {
                logsAtCompletion = appOpenLogs()
            }
        }

        app.showAdIfAvailable(activity, listener)
        assertFalse("Ad showed fullscreen content." in logsAtCompletion!!)

        // Only the load that the call above started can bring this ad.
        setConnected(true)
        idle()
        logsAtCompletion = null
        app.showAdIfAvailable(activity, listener)
        assertTrue(logsAtCompletion!!.containsAll(listOf("Ad showed fullscreen content.", "Ad was dismissed.")))
    }
}
