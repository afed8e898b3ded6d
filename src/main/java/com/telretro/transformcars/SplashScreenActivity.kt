package com.telretro.transformcars

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.telretro.transformcars.app.App
import com.telretro.transformcars.providers.TAG_APP_OPEN

class SplashScreenActivity : AppCompatActivity() {
    private var secondsRemaining: Long = 0L
    private lateinit var countDownTimer: CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        createTimer(COUNTER_TIME)

    }

    override fun onDestroy() {
        // A closed or rotated splash must not open the next screen; a recreated one starts its own timer.
        countDownTimer.cancel()
        super.onDestroy()
    }
    private fun createTimer(seconds: Long) {
        countDownTimer =
            object : CountDownTimer(seconds * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Rounds up to whole seconds: 2400 ms left gives 2 + 1 = 3.
                    secondsRemaining = ((millisUntilFinished / 1000) + 1)
                }

                override fun onFinish() {
                    secondsRemaining = 0
                    val app = application as? App

                    // If the application is not an instance of App, log an error message and
                    // start the main activity.
                    if (app == null) {
                        Log.e(TAG_APP_OPEN, "Failed to cast application.")
                        startMainActivity()
                        return
                    }

                    // Show the app open ad.
                    app.showAdIfAvailable(
                        this@SplashScreenActivity,
                        object : App.OnShowAdCompleteListener {
                            // The next screen opens only once the ad flow reports completion.
                            override fun onShowAdComplete() {
                                startMainActivity()
                            }
                        })
                }
            }
        countDownTimer.start()
    }

    fun startMainActivity() {
        val intent = Intent( this, PreviewActivity::class.java)
        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back does not return here.
        finish()
    }
    companion object {
        /** The counter time in seconds. */
        const val COUNTER_TIME = 3L
    }

}
