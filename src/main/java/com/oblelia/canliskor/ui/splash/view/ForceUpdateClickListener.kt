package com.oblelia.canliskor.ui.splash.view

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * The force-update dialog's update button: opens the app's store page. id tells which dialog
 * button it serves (1 is the positive one).
 */
class ForceUpdateClickListener(val id: Int, private val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // This is the app's own package, so the update button opens this app's store page.
        val packageName = fragment.requireContext().packageName
        // Throws ActivityNotFoundException when nothing on the device can open the link.
        fragment.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        )
    }
}
