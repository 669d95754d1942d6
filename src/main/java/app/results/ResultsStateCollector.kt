/*
 * Turns the current list of active filters into highlight flags for the search view's live,
 * favorites and date buttons.
 */
package app.results

import filter.ResultsFilter as ResultsAction
import com.oblelia.canliskor.ui.results.view.ResultsFragment
import kotlinx.coroutines.flow.FlowCollector

class ResultsStateCollector(
    private val resultsFragment: ResultsFragment
): FlowCollector<List<ResultsAction>> {
    override suspend fun emit(value: List<ResultsAction>) {
        val isLiveFilter = value.contains(ResultsAction.LiveFilter)
        val isFavoriteFilter = value.contains(ResultsAction.FavFilter)
        val dateFilter = (value.find { it is ResultsAction.DateFilter } as ResultsAction.DateFilter?)?.filter
        resultsFragment.binding.searchView.setFilterBackgrounds(
            isLive = isLiveFilter,
            isFavorites = isFavoriteFilter,
            isDateSelected = dateFilter?.isDefault == 0
        )
    }
}
