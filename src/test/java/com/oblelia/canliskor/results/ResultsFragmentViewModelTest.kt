/*
 * Builds ResultsFragmentViewModel over a fake ResultsService, a favourites DAO backed by a
 * MutableStateFlow and Robolectric's connectivity. It checks how toggled filters change
 * activeFiltersView, which results calls go out and which event ids resultsFlow holds. In the
 * FiltersResponse, only football and today have 1 as their last field, and they are the defaults.
 * Each act call toggles filters and then idles the main looper, so the view model's posted work
 * finishes before any assertion.
 */
package com.oblelia.canliskor.results

import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.api.ResultsService
import app.repository.FavouriteEventsRepository
import app.repository.RemoteConfigRepository
import app.repository.ResultsRepository
import app.results.model.ResultsFragmentState
import app.usecase.FetchResultsUseCase
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.oblelia.canliskor.network.base.BaseResponse
import com.oblelia.canliskor.network.model.EventResult
import com.oblelia.canliskor.network.model.LiveScoreInfo
import com.oblelia.canliskor.network.model.RemoteBranchFilter
import com.oblelia.canliskor.network.model.RemoteDateFilter
import com.oblelia.canliskor.network.model.ScoreInfo
import com.oblelia.canliskor.network.response.FiltersResponse
import com.oblelia.canliskor.network.response.TodayEventsResponse
import com.oblelia.canliskor.ui.results.viewmodel.ResultsFragmentViewModel
import connectivity.NetworkConnectivityManager
import favourite.dao.FavouriteEvent
import favourite.dao.FavouriteEventDao
import filter.ResultsFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.time.LocalDate

/** The results view model's filter rules over a fake scores API and a fake favourites table. */
@RunWith(RobolectricTestRunner::class)
class ResultsFragmentViewModelTest {
    private val today = LocalDate.now()
    private val football = RemoteBranchFilter(1, "Futbol", null, 1)
    private val basketball = RemoteBranchFilter(2, "Basketbol", null, 0)
    private val todayDate = RemoteDateFilter(today.toString(), 1)
    private val yesterday = RemoteDateFilter(today.minusDays(1).toString(), 0)
    private val filters = FiltersResponse(listOf(basketball, football), listOf(yesterday, todayDate))

    /**
     * Every event starts a day from now, so whether it counts as live rests on its status and
     * finished flag, not its date.
     */
    private fun event(id: Int, home: String, away: String, status: String, finished: Boolean) = EventResult(
        LiveScoreInfo(null, ScoreInfo(status, 0, 0), null), null, id, home, away, "Süper Lig", "TSL", 1,
        "Türkiye", 1, 1, System.currentTimeMillis() / 1000 + 86_400, false, null, false, if (finished) 1 else 0
    )

    private val finished = event(1, "Galatasaray", "Fenerbahçe", "MS", finished = true)
    private val playing = event(2, "Kasımpaşa", "Alanyaspor", "2Y", finished = false)
    private val notStarted = event(3, "Trabzonspor", "Göztepe", "NS", finished = false)

    /** Answers every results call with [events], or throws [failure]; records "date/type" per call. */
    private val api = object : ResultsService {
        // Each call is recorded as date/type before the failure check, so failed fetches are
        // listed too.
        val calls = mutableListOf<String>()
        var failure: Exception? = null
        override suspend fun getLiveResults(date: String, eventTypeId: Int): BaseResponse<List<EventResult>> {
            calls += "$date/$eventTypeId"
            failure?.let { throw it }
            return BaseResponse(true, listOf(finished, playing, notStarted), null)
        }
        override suspend fun getTodayEvents(branch: String) = BaseResponse(true, TodayEventsResponse(emptyMap()), null)
        override suspend fun getFilters() = error("not used")
        override suspend fun getEventDetails(eventId: Int) = error("not used")
    }

    private val favourites = MutableStateFlow<List<FavouriteEvent>>(emptyList())
    private val dao = object : FavouriteEventDao {
        // The same flow is returned for any type and date, so setting favourites.value reaches
        // every observer.
        override fun observeFavEvents(typeId: Int, date: Long) = favourites
        override suspend fun insertFavouriteEvent(favouriteEvent: FavouriteEvent) = Unit
        override suspend fun deleteFavouriteEvent(eventId: Int) = Unit
    }

    private fun viewModel(filtersResponse: FiltersResponse? = filters) = ResultsFragmentViewModel(
        FetchResultsUseCase(ResultsRepository(api), Dispatchers.Unconfined),
        RemoteConfigRepository(FirebaseRemoteConfig.getInstance()),
        FavouriteEventsRepository(dao),
        NetworkConnectivityManager(ApplicationProvider.getApplicationContext())
    ).apply { filtersResponse?.let(::setFiltersResponse) }

    private fun ResultsFragmentViewModel.act(vararg filters: ResultsFilter) = apply {
        filters.forEach(::toggleFilter)
        // Idling the main looper runs the work the toggles posted, so the state read after act is
        // settled.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val ResultsFragmentViewModel.filters get() = activeFiltersView.value
    /**
     * This casts to Success, so reading ids while resultsFlow holds another state fails the test.
     */
    private val ResultsFragmentViewModel.ids get() = (resultsFlow.value as ResultsFragmentState.Success).events.map { it.id }

    @After
    fun dropFirebase() = FirebaseApp.clearInstancesForTest()

    @Test
    fun liveAndFavouritesToggleByEqualityAndOnlyTheLatestSearchTextIsKept() {
        // Toggling a branch also puts the default date ahead of it, and LiveOnly and
        // FavouritesOnly are appended in order.
        val vm = viewModel().act(ResultsFilter.Branch(football), ResultsFilter.LiveOnly, ResultsFilter.FavouritesOnly)
        assertEquals(listOf(ResultsFilter.DateFilter(todayDate), ResultsFilter.Branch(football), ResultsFilter.LiveOnly,
            ResultsFilter.FavouritesOnly), vm.filters)
        // Toggling LiveOnly again removes it, and a second SearchText replaces the first at the
        // end of the list.
        vm.act(ResultsFilter.LiveOnly, ResultsFilter.SearchText("gala"), ResultsFilter.SearchText("fener"))
        assertEquals(listOf(ResultsFilter.DateFilter(todayDate), ResultsFilter.Branch(football), ResultsFilter.FavouritesOnly,
            ResultsFilter.SearchText("fener")), vm.filters)
    }

    @Test
    fun aBranchFetchesTheDefaultDateAndDropsTheRestWhileADateReplacesTheDateAndLive() {
        // The first fetch for basketball uses today, the default date. Picking yesterday then
        // drops LiveOnly but keeps FavouritesOnly, with the date moved to the end.
        val vm = viewModel().act(ResultsFilter.Branch(basketball), ResultsFilter.LiveOnly, ResultsFilter.FavouritesOnly,
            ResultsFilter.DateFilter(yesterday))
        assertEquals(listOf(ResultsFilter.Branch(basketball), ResultsFilter.FavouritesOnly, ResultsFilter.DateFilter(yesterday)),
            vm.filters)
        // Picking another branch resets to the default date and clears the search text and
        // FavouritesOnly.
        vm.act(ResultsFilter.SearchText("gala"), ResultsFilter.Branch(football))
        assertEquals(listOf(ResultsFilter.DateFilter(todayDate), ResultsFilter.Branch(football)), vm.filters)
        // Only the branch and date changes fetch; toggling live, favourites or search text sends
        // no call.
        assertEquals(listOf("$today/2", "${yesterday.date}/2", "$today/1"), api.calls)
    }

    @Test
    fun resultsAreFilteredToLiveFavouritesOrTheSearchedName() {
        favourites.value = listOf(FavouriteEvent(3, 1, 0))
        val vm = viewModel().act(ResultsFilter.Branch(football))
        assertEquals(listOf(1, 2, 3), vm.ids)
        assertEquals(listOf(false, false, true), (vm.resultsFlow.value as ResultsFragmentState.Success).events.map { it.isFavorite })
        assertEquals(listOf(2), vm.act(ResultsFilter.LiveOnly).ids) // finished and not started are left out
        // LiveOnly toggles off and FavouritesOnly on, which leaves only the favourite, event 3.
        assertEquals(listOf(3), vm.act(ResultsFilter.LiveOnly, ResultsFilter.FavouritesOnly).ids)
        // This toggles FavouritesOnly off again, so only the search applies next.
        vm.act(ResultsFilter.FavouritesOnly)
        // The search matches part of the home and away names joined by a dash, ignoring case, as
        // "saray - FENER" shows.
        assertEquals(listOf(1), vm.act(ResultsFilter.SearchText("saray - FENER")).ids)
        // A SearchText of null clears the search, and all three events come back.
        assertEquals(listOf(1, 2, 3), vm.act(ResultsFilter.SearchText(null)).ids)
    }

    @Test
    fun aFailedFetchIsAnEmptyListWhileOnlineAndAnErrorOffline() {
        api.failure = IOException("down")
        // While online, a failed fetch shows as an empty Success for the default date rather than
        // an error.
        assertEquals(ResultsFragmentState.Success(emptyList(), todayDate.date),
            viewModel().act(ResultsFilter.Branch(football)).resultsFlow.value)
        val connectivity = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(ConnectivityManager::class.java)
        // With no active network, the next view model sees the device offline and reports the same
        // failure as an Error carrying the thrown exception.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = viewModel().act(ResultsFilter.Branch(football)).resultsFlow.value
        assertEquals("down", (offline as ResultsFragmentState.Error).throwable?.message)
    }

    @Test
    fun withoutFiltersOrADefaultNothingIsDefaultAndABranchIsNotApplied() {
        // Both the true and the false lookups find their default at index 1.
        assertEquals(1 to 1, viewModel().let { it.defaultFilterIndex(true) to it.defaultFilterIndex(false) })
        // Without a FiltersResponse, or when nothing in it is flagged as default, both indices are
        // -1.
        assertEquals(-1 to -1, viewModel(null).let { it.defaultFilterIndex(true) to it.defaultFilterIndex(false) })
        val noDefaults = viewModel(FiltersResponse(listOf(basketball), listOf(yesterday)))
        assertEquals(-1 to -1, noDefaults.defaultFilterIndex(true) to noDefaults.defaultFilterIndex(false))
        // With no default date, toggling a branch applies no filter and fetches nothing.
        assertEquals(emptyList<ResultsFilter>(), noDefaults.act(ResultsFilter.Branch(basketball)).filters)
        assertEquals(emptyList<String>(), api.calls)
    }
}
