/*
 * Builds the results screen state by combining three flows: the raw fetched results, the active
 * filters, and the favourites for the current branch and day. resultsFlow marks favourite events
 * and applies the filters. Choosing a branch or date through toggleFilter rewrites the filter list
 * and calls refreshResults, which cancels the previous jobs, starts watching favourites for that
 * page and polls fetchResultsUseCase every minute. setFiltersResponse must run before a branch is
 * chosen, because the default date is read from filtersResponseState. Favourite toggles are
 * written to the repository, and resultsFlow sees them only through the favourites that
 * loadResults collects.
 */
package com.oblelia.canliskor.ui.results.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblelia.canliskor.network.base.ResultOf
import com.oblelia.canliskor.network.model.RemoteBranchFilter
import com.oblelia.canliskor.network.model.RemoteDateFilter
import com.oblelia.canliskor.network.response.FiltersResponse
import connectivity.NetworkConnectivityManager
import app.common.AppDateTimeFormats
import app.usecase.fetch
import com.oblelia.canliskor.network.model.EventResult
import com.oblelia.canliskor.network.model.eventName
import favourite.dao.FavouriteEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.FavouriteEventsRepository
import app.repository.RemoteConfigRepository
import filter.ResultsFilter
import app.results.model.ResultsFragmentState
import app.usecase.FetchResultsUseCase
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import app.results.MappedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow

class ResultsFragmentViewModel(
    private val fetchResultsUseCase: FetchResultsUseCase,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val favouriteEventsRepository: FavouriteEventsRepository,
    private val networkConnectivityManager: NetworkConnectivityManager
) : ViewModel() {
    /**
     * Unfiltered state, written only by the polling loop in refreshResults.
     */
    private val resultsState: MutableStateFlow<ResultsFragmentState> =
        MutableStateFlow(ResultsFragmentState.Empty)
    /**
     * Through toggleFilter this list holds at most one filter of each kind, and a BranchFilter
     * only ever enters together with a DateFilter.
     */
    private val activeFilters: MutableStateFlow<List<ResultsFilter>> =
        MutableStateFlow(emptyList())
    /**
     * Returns the same MutableStateFlow instance, not a copy.
     */
    val activeFiltersView get() = activeFilters
    val filtersResponseState: MutableStateFlow<FiltersResponse?> = MutableStateFlow(null)
    private val isLoadingState = MutableStateFlow(false)
    val isLoadingView get() = isLoadingState
    private val favouriteEvents: MutableStateFlow<List<FavouriteEvent>> =
        MutableStateFlow(emptyList())
    /**
     * Recomputes whenever the raw results, the filters or the favourites change, so toggling a
     * filter needs no new fetch.
     */
    val resultsFlow = combine(
        resultsState, activeFiltersView, favouriteEvents
    ) { result, filters, favourites ->
        if (result is ResultsFragmentState.Success) {
            // The favourite flag comes from the watched favourites, matched by id: if the
            // favourites hold id 5, event 5 is marked even when the fetch returned it unmarked.
            val events = result.events
                .map { it.copy(isFavorite = favourites.any { favEvent -> favEvent.id == it.id }) }
                .filter {
                    // An event must pass every active filter, so an empty list keeps all events;
                    // branch and date filters pass through else because the fetch is already
                    // scoped to them.
                    filters.all { filter ->
                        when (filter) {
                            is ResultsFilter.FavouritesOnly -> it.isFavorite
                            is ResultsFilter.LiveOnly -> it.isEventStillPlaying()
                            is ResultsFilter.SearchText -> filter.text?.let { text ->
                                it.eventName.contains(text, ignoreCase = true)
                            } ?: true
                            else -> true
                        }
                    }
                }
            // The date is taken from the current date filter, not from the date stored in the raw
            // state.
            ResultsFragmentState.Success(events, selectedDateFilter()?.date)
        } else if (result is ResultsFragmentState.Error) {
            // An error while online is shown as an empty result list
            if (networkConnectivityManager.isConnected()) {
                ResultsFragmentState.Success(emptyList(), selectedDateFilter()?.date)
            } else {
                result
            }
        } else {
            result
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ResultsFragmentState.Empty)
    private val refreshingState = MutableStateFlow(false)
    val refreshingView = refreshingState
    /**
     * The polling loop; it is replaced on every refresh.
     */
    private var liveUpdatesJob: Job? = null
    /**
     * Collects favourites for the current page; it is replaced on every refresh.
     */
    private var resultsJob: Job? = null

    /**
     * For dates with isDefault values [0, 1, 0] this returns 1; it returns -1 when no entry is
     * default or no filters response is set yet.
     */
    fun defaultFilterIndex(isDate: Boolean) = if (isDate) {
        filtersResponseState.value?.dates?.indexOfFirst { it.isDefault == 1 } ?: -1
    } else {
        filtersResponseState.value?.branches?.indexOfFirst { it.isDefault == 1 } ?: -1
    }

    fun selectedBranchFilter(): RemoteBranchFilter? {
        return (activeFilters.value.firstOrNull { it is ResultsFilter.BranchFilter }
                as? ResultsFilter.BranchFilter)?.filter
    }

    fun selectedDateFilter(): RemoteDateFilter? {
        return (activeFilters.value.firstOrNull { it is ResultsFilter.DateFilter }
                as? ResultsFilter.DateFilter)?.filter
    }

    /**
     * Does nothing unless both a branch filter and a date filter are active.
     */
    fun refreshResults() {
        val branchFilter = selectedBranchFilter() ?: return
        val dateFilter = selectedDateFilter() ?: return

        // Cancelling first keeps a single polling loop and a single favourites collection running.
        liveUpdatesJob?.cancel()
        resultsJob?.cancel()

        selectedDateFilter()?.let { currentDateFilter ->
            selectedBranchFilter()?.let { currentBranchFilter ->
                resultsJob = viewModelScope.launch {
                    loadResults(currentDateFilter, currentBranchFilter)
                }
            }
        }

        // Polls the results every minute
        liveUpdatesJob = viewModelScope.launch {
            // Loading is set once per refresh, so later polls replace the list without passing
            // through Loading.
            resultsState.value = ResultsFragmentState.Loading
            isLoadingState.value = true
            while (true) {
                when (val result = fetchResultsUseCase.fetch(dateFilter.date, branchFilter)) {
                    is ResultOf.Failure ->
                        resultsState.value = ResultsFragmentState.Error(result.throwable)

                    is ResultOf.Success ->
                        resultsState.value = ResultsFragmentState.Success(result.value, dateFilter.date)
                }
                // Cleared after the first fetch whether it succeeded or failed.
                isLoadingState.value = false

                // 60000 ms; delay is a cancellation point, so a cancelled job stops here.
                delay(60000)
            }
        }

    }

    /**
     * FavouritesOnly and LiveOnly toggle on and off, branch and date selections trigger a refetch,
     * and SearchText replaces any earlier search.
     */
    fun toggleFilter(filter: ResultsFilter) {
        if (filter is ResultsFilter.FavouritesOnly || filter is ResultsFilter.LiveOnly) {
            if (activeFiltersView.value.contains(filter)) {
                activeFilters.value = activeFilters.value.filter { it != filter }
            } else {
                activeFilters.update { filters -> filters + filter }
            }
        } else if (filter is ResultsFilter.BranchFilter) {
            // A branch change resets the date to the default and drops every other filter. If no
            // default date exists, only the polling is cancelled.
            val firstDateFilter = filtersResponseState.value?.dates?.getOrNull(
                defaultFilterIndex(true)
            )
            liveUpdatesJob?.cancel()
            firstDateFilter?.let { dateFilter ->
                activeFilters.update { listOf(ResultsFilter.DateFilter(dateFilter), filter) }
                refreshResults()
            }
        } else if (filter is ResultsFilter.DateFilter) {
            liveUpdatesJob?.cancel()
            activeFilters.update { filters ->
                filters.filter {
                    // LiveOnly is dropped on a date change together with the old date.
                    it !is ResultsFilter.DateFilter && it !is ResultsFilter.LiveOnly
                } + filter
            }
            refreshResults()
        } else if (filter is ResultsFilter.SearchText) {
            // Matching by class removes any previous SearchText before the new one is added.
            activeFilters.update { filters -> filters.filter { it::class != filter::class } + filter }
        }
    }

    private suspend fun loadResults(
        dateFilter: RemoteDateFilter,
        branchFilter: RemoteBranchFilter
    ) {
        // Favourites are stored under the branch and the day, so only this page's are watched,
        // until the next refresh cancels this job.
        val day = LocalDate.parse(dateFilter.date, AppDateTimeFormats.DATE_FILTER_BE_FORMAT)
        // The Long is the day's yyyyMMdd digits read as a number. collect suspends until
        // resultsJob is cancelled.
        favouriteEventsRepository.observeFavouriteEvents(
            branchFilter.id, day.format(DateTimeFormatter.BASIC_ISO_DATE).toLong()
        ).collect { favouriteEvents.value = it }
    }

    fun setFiltersResponse(filters: FiltersResponse) {
        filtersResponseState.value = filters
    }

    /** Adds an event that is not a favourite yet, and removes one that is. */
    fun favouriteUpdate(event: EventResult) {
        viewModelScope.launch {
            // Relies on the flag set by resultsFlow, so the event should come from that flow.
            if (event.isFavorite) {
                favouriteEventsRepository.removeEventFromFavourites(event.id)
            } else {
                favouriteEventsRepository.addEventToFavourites(event)
            }
        }
    }

    /** The successful states of resultsFlow, for whatever shows the same events elsewhere. */
    val uiState: Flow<ResultsFragmentState.Success> =
        flow<ResultsFragmentState.Success?> { resultsFlow.collect(MappedFlow(this)) }.filterNotNull()

    /**
     * Same as dispatch: both forward to toggleFilter.
     */
    fun handleAction(filter: ResultsFilter) = toggleFilter(filter)

    fun dispatch(filter: ResultsFilter) = toggleFilter(filter)

    fun setRefreshing(isRefreshing: Boolean) {
        refreshingState.update { isRefreshing }
        // A SearchText with null text passes every event, so this clears the search.
        toggleFilter(ResultsFilter.SearchText(null))
    }
}
