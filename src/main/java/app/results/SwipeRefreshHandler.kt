/*
 * Forwards a swipe-to-refresh gesture to the fragment's view model by calling refreshResults.
 */
package app.results

import com.oblelia.canliskor.ui.results.view.ResultsFragment

class SwipeRefreshHandler(
  private val fragment: ResultsFragment,
) : () -> Unit {
  override operator fun invoke() {
    fragment.viewModel.refreshResults()
  }
}
