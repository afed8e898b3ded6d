package com.telretro.transformcars

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Takes the device off or back on the network through Robolectric's connectivity shadow. */
fun setConnected(connected: Boolean) {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    @Suppress("DEPRECATION")
    shadowOf(connectivity.activeNetworkInfo)
        .setConnectionStatus(if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED)
}

/** Runs what is due on the main looper, after [millis] more have passed. */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
