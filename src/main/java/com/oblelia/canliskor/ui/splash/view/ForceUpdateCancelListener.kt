package com.oblelia.canliskor.ui.splash.view

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/**
 * The force-update dialog's cancel button: the app cannot go on without the update, so it leaves.
 */
class ForceUpdateCancelListener(private val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached at
        // the tap.
        fragment.requireActivity().finish()
    }
}
