package app.results.model

import com.oblelia.canliskor.network.model.RemoteBranchFilter
import com.oblelia.canliskor.network.model.RemoteDateFilter

/**
 * The filters of the results screen: one branch, one date, an optional search text, and the live
 * and favourites toggles.
 */
sealed class ResultsFilter {
    object LiveOnly : ResultsFilter()

    object FavouritesOnly : ResultsFilter()

    data class BranchFilter(val filter: RemoteBranchFilter?) : ResultsFilter()

    data class DateFilter(val filter: RemoteDateFilter) : ResultsFilter()

    /** A null text matches every event. */
    data class SearchText(val text: String?) : ResultsFilter()
}
