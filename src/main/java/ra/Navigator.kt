package ra

import com.oblelia.canliskor.ui.eventdetail.view.Origin

/**
 * What the screens ask of the main activity: opening the companion app from where they are.
 */
interface Navigator {
    fun navigateToInstagramStory(origin: Origin)
}
