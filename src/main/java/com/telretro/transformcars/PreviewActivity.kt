/*
 * Shows the preview screen, whose next button starts StepOneActivity; the preview is not finished,
 * so it stays behind the new screen.
 */
package com.telretro.transformcars

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

class PreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)

        findViewById<Button>(R.id.button_next).setOnClickListener {
            startActivity(Intent(this, StepOneActivity::class.java))
        }
    }
}
