/*
 * A custom ConstraintLayout inflates its own layout when it is built, then lets callers swap
 * between the content and a placeholder and drive a download button through its states. Every
 * setter works through the view binding, which reads the children added in init, so the setters
 * are only usable once construction is done. Changing the button state only touches the button.
 */
package com.oblelia.canliskor.ui.eventdetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.EventDetailBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.oblelia.canliskor.R
import download.DownloadButtonState

/**
 * The two-argument constructor is the one the layout inflater calls when this view is declared in
 * XML.
 */
internal class EventDetailNoActionView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * The binding looks up this view's own children, so it only finds views once init has inflated
     * the layout into it.
     */
    private val binding: EventDetailBinding by viewBinding(EventDetailBinding::bind)

    init {
        // Passing this as the root attaches the layout's views as children of this view; without
        // that, the binding would find nothing.
        inflate(context, R.layout.event_detail_no_action_view, this)
    }

    /**
     * Exactly one of content and placeholder is visible at any time; GONE also drops the hidden
     * one from the layout, so it takes no space.
     */
    fun setContentVisible(visible: Boolean) {
        if (visible) {
            binding.contentView.visibility = View.VISIBLE
            binding.placeholderView.visibility = View.GONE
        } else {
            binding.contentView.visibility = View.GONE
            binding.placeholderView.visibility = View.VISIBLE
        }
    }

    fun setButtonState(state: DownloadButtonState) {
        // Any state other than the three handled leaves the button as it was.
        when (state) {
            DownloadButtonState.NO_BUTTON -> {
                // Hiding keeps the last text and icon, but each visible state sets them again, so
                // nothing stale shows.
                binding.downloadButton.visibility = View.GONE
            }
            DownloadButtonState.DOWNLOAD_OBLELIA -> {
                binding.downloadButton.apply {
                    visibility = View.VISIBLE
                    // The icon and the text are set together in each visible state, so switching
                    // from OPEN_OBLELIA back to DOWNLOAD_OBLELIA restores the icon.
                    icon = ContextCompat.getDrawable(this@EventDetailNoActionView.context, R.drawable.ic_download)
                    text = this@EventDetailNoActionView.context.getString(R.string.download_oblelia_text)
                }
            }
            DownloadButtonState.OPEN_OBLELIA -> {
                binding.downloadButton.apply {
                    visibility = View.VISIBLE
                    text = this@EventDetailNoActionView.context.getString(R.string.open_oblelia_text)
                    // The icon is cleared because DOWNLOAD_OBLELIA sets one and this button
                    // instance is reused across states.
                    icon = null
                }
            }
            else -> Unit
        }
    }

    /** The dialog's name for setButtonState. */
    fun bindState(state: DownloadButtonState) = setButtonState(state)

    /**
     * Each call replaces the previous listener; the clicked view is dropped and only the lambda
     * runs.
     */
    fun setDownloadButtonClickListener(listener: () -> Unit) {
        binding.downloadButton.setOnClickListener { listener() }
    }
}
