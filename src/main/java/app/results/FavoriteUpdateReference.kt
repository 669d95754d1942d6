/*
 * Forwards a favourite toggle by passing the tapped event to the fragment's view model through
 * favouriteUpdate.
 */
package app.results

import com.oblelia.canliskor.network.model.EventResult
import com.oblelia.canliskor.ui.results.view.ResultsFragment

class FavoriteUpdateReference(
  private val fragment: ResultsFragment,
) : (EventResult) -> Unit {
  override operator fun invoke(event: EventResult) {
    fragment.viewModel.favouriteUpdate(event)
  }
}
