package filter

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

    /** The names that the screen's other parts give the same filters. */
    companion object {
        /**
         * The aliases return the same objects, so Live equals LiveOnly. Branch and
         * SearchQueryChanged build new data instances, which compare by value.
         */
        val Live get() = LiveOnly
        val LiveFilter get() = LiveOnly
        val Favorite get() = FavouritesOnly
        val FavFilter get() = FavouritesOnly
        fun Branch(filter: RemoteBranchFilter?) = BranchFilter(filter)
        fun SearchQueryChanged(text: String?) = SearchText(text)
    }
}
