/*
 * Opens the event detail dialog when an event is tapped, but only for event type ids 1 and 2;
 * other types do nothing. Any exception thrown while navigating is logged and swallowed.
 */
package app.results

import androidx.navigation.fragment.findNavController
import com.oblelia.canliskor.network.model.EventResult
import com.oblelia.canliskor.ui.results.view.ResultsFragment
import timber.log.Timber

class EventClickReference(
  private val fragment: ResultsFragment,
) : (EventResult) -> Unit {
  override operator fun invoke(event: EventResult) {
    if (event.eventTypeId == 1 || event.eventTypeId == 2) {
      try {
        fragment.findNavController().navigate(EventDetailDirections(event))
      } catch (e: Exception) {
        Timber.e(e)
      }
    }
  }
}
