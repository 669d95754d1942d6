package com.oblelia.canliskor.ui.main.view

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.oblelia.canliskor.R
import download.DownloadButtonState

/**
 * Shows the companion app button of the main activity's top bar in the given state.
 */
internal class EventResultComposable(private val activity: MainActivity) {
    fun showDialog(state: DownloadButtonState) {
        // The activity's layout must hold downloadButton; otherwise the next line throws.
        val button = activity.findViewById<MaterialButton>(R.id.downloadButton)
        // Visibility is set before the when, so Disabled only hides the button and keeps its last
        // icon and text.
        button.visibility = if (state == DownloadButtonState.Disabled) View.GONE else View.VISIBLE
        when (state) {
            DownloadButtonState.Download -> {
                button.icon = ContextCompat.getDrawable(activity, R.drawable.ic_download)
                button.text = activity.getString(R.string.download_oblelia_text)
            }
            DownloadButtonState.Open -> {
                // The icon left over from a Download state is cleared, so Open shows text only.
                button.icon = null
                button.text = activity.getString(R.string.open_oblelia_text)
            }
            DownloadButtonState.Disabled -> Unit
        }
    }
}
