/*
 * A no-argument callback that empties the search view's input field whenever it is invoked.
 */
package app.results

import com.oblelia.canliskor.ui.results.view.SearchView

class ClearSearchTextAction(
    private val searchView: SearchView
): () -> Unit {
    override fun invoke() {
        searchView.binding.searchInput.setText("")
    }
}
