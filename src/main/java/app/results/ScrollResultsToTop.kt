/*
 * A suspending scroll of the results list to item 0 at offset 0.
 */
package app.results

import com.oblelia.canliskor.ui.results.view.ResultsFragment

class ScrollResultsToTop(
    private val resultsFragment: ResultsFragment
) {
    suspend fun invoke() {
        // If there is no adapter, there is nothing to scroll.
        val adapter = resultsFragment.branchesAdapter ?: return
        adapter.scrollToItem(0, 0)
    }
}
