package app.results.view

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

/**
 * Makes the view of one list row: a ComposeView in the parent's context.
 */
object ItemViewFactory {
    /**
     * Only the parent's context is used; the view is not added to parent here.
     */
    fun create(parent: ViewGroup): View = ComposeView(parent.context)
}
