/*
 * When search is closed, clears the input first and then tells any listener that the search filter
 * is off.
 */
package app.results

import com.oblelia.canliskor.ui.results.view.SearchView

class SearchClosedAction(
    private val searchView: SearchView
): () -> Unit {
    override fun invoke() {
        searchView.binding.searchInput.setText("")
        searchView.listener?.onSearchFilterToggled(false)
    }
}
