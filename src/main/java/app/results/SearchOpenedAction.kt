/*
 * When search is opened, tells any listener that the search filter is on.
 */
package app.results

import com.oblelia.canliskor.ui.results.view.SearchView

class SearchOpenedAction(
    private val searchView: SearchView
): () -> Unit {
    override fun invoke() {
        searchView.listener?.onSearchFilterToggled(true)
    }
}
