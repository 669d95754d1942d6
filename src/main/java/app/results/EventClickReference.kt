package app.results

import androidx.navigation.fragment.findNavController
import com.oblelia.canliskor.network.model.EventResult
import com.oblelia.canliskor.ui.results.view.ResultsFragment
import timber.log.Timber

class EventClickReference(
  private val fragment: ResultsFragment,
) : (EventResult) -> Unit {
  override operator fun invoke(p1: EventResult) {
    // Only event types 1 and 2 open the detail dialog; other types ignore the click.
    if (p1.eventTypeId == 1 || p1.eventTypeId == 2) {
      // Navigation errors are logged rather than thrown, so a click that cannot navigate from the
      // current destination does not crash the app.
      try {
        fragment.findNavController().navigate(EventDetailDirections(p1))
      } catch (e: Exception) {
        Timber.e(e)
      }
    }
  }
}
