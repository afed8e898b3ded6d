/*
 * Puts the download link behind a rewarded ad. onCreate wires the button and asks AdsProvider to
 * set up the rewarded ad. Each click then takes one of three branches: it shows the ad and opens
 * the link from the show call's block, it reports no internet, or it shows a loading toast and
 * starts another load.
 */
package com.telretro.transformcars

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.telretro.transformcars.providers.AdsProvider

class DownloadActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download)

        findViewById<Button>(R.id.button_download).setOnClickListener {
            download()
        }

        AdsProvider.initRewarded(this)
    }

    /** The download link opens once the rewarded ad has been watched. */
    private fun download() {
        if (AdsProvider.isRewardedLoaded) {
            // The link opens only if showRewarded runs this block; the click itself never starts
            // the link.
            AdsProvider.showRewarded(this) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.download_url))))
            }
        } else if (AdsProvider.isRewardedNetworkError) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, R.string.ad_loading, Toast.LENGTH_SHORT).show()
            // Nothing here reacts when this load ends, so the user has to click again to reach the
            // ad.
            AdsProvider.loadRewarded(this)
        }
    }
}
