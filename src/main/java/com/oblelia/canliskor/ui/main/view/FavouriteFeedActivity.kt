package com.oblelia.canliskor.ui.main.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens the companion app when it is installed, else its store page, and closes again.
 */
class FavouriteFeedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLaunchIntentForPackage gives null when the app cannot be launched from here, so its
        // store page opens instead.
        startActivity(
            packageManager.getLaunchIntentForPackage(COMPANION_PACKAGE)
                ?: Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$COMPANION_PACKAGE"))
        )
        // Finished at once, so nothing is shown and back returns to the caller.
        finish()
    }

    companion object {
        const val COMPANION_PACKAGE = "com.example.mobile"

        /** Extra naming the Origin of the request. */
        const val EXTRA_ORIGIN = "origin"
    }
}
