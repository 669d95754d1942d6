package app.results.model

import com.oblelia.canliskor.network.model.EventResult

sealed class ResultsFragmentState {
    object Empty : ResultsFragmentState()

    object Loading : ResultsFragmentState()

    /**
     * throwable may be null, so an error can carry no cause.
     */
    data class Error(val throwable: Throwable?) : ResultsFragmentState()

    /** The events shown for the given date (yyyy-MM-dd). */
    data class Success(val events: List<EventResult>, val date: String?) : ResultsFragmentState() {
        /**
         * Returns events itself, not a copy, so both names give the same list.
         */
        val results: List<EventResult> get() = events
    }
}
