/*
 * Maps each emitted download button state onto the event detail fragment's views. The empty view
 * binds every state first; then the action button is hidden for a missing event, or set up as a
 * download or open button, while other states leave the button as it was.
 */
package app.eventdetail

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.oblelia.canliskor.R
import com.oblelia.canliskor.ui.eventdetail.view.EventDetailDialogFragment
import download.DownloadButtonState
import kotlinx.coroutines.flow.FlowCollector

class ActionStateCollector(private val fragment: EventDetailDialogFragment) :
    FlowCollector<DownloadButtonState> {

    override suspend fun emit(actionState: DownloadButtonState) {

        fragment.binding.emptyView.bindState(actionState)

        when (actionState) {
            // Later states do not bring the button back unless the content layout is visible.
            DownloadButtonState.EVENT_NOT_FOUND -> fragment.binding.actionButton.isVisible = false
            DownloadButtonState.DOWNLOAD_NEEDED -> {
                // The button only appears while the content is shown
                if (fragment.binding.contentLayout.isVisible) fragment.binding.actionButton.isVisible =
                    true
                // The icon and text are set whether or not the button was made visible.
                fragment.binding.actionButton.icon = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.ic_download
                )
                fragment.binding.actionButton.text =
                    fragment.requireContext().resources.getString(R.string.download_oblelia_text)
            }
            DownloadButtonState.DOWNLOADED -> {
                if (fragment.binding.contentLayout.isVisible) fragment.binding.actionButton.isVisible =
                    true
                fragment.binding.actionButton.text =
                    fragment.requireContext().resources.getString(R.string.open_oblelia_text)
                // Clears the download icon that an earlier DOWNLOAD_NEEDED state may have set.
                fragment.binding.actionButton.icon = null
            }
            else -> {}
        }
    }
}
