/*
 * Sends each search text to the fragment's view model as a query-change intent.
 */
package app.results

import app.results.model.ResultsIntent
import com.oblelia.canliskor.ui.results.view.ResultsFragment
import kotlinx.coroutines.flow.FlowCollector

class SearchQueryCollector(
    val fragment: ResultsFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Texts of two characters or fewer are sent as null. For example, "ab" becomes null and
        // "abc" is kept.
        fragment.viewModel.dispatch(
            ResultsIntent.SearchQueryChanged(
                if (value.length > 2) value else null
            )
        )
    }
}
