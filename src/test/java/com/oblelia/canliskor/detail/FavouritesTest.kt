/*
 * Tests favourites at three levels. The DAO is taken from the app's singleton component with its
 * real database, the repository turns an event's start time into a day key, and the running
 * results screen has the star icon and the favourites filter. The DAO and repository tests run
 * suspend calls inside runBlocking; the watched flow's collector is cancelled at the end so that
 * runBlocking can return.
 */
package com.oblelia.canliskor.detail

import android.database.sqlite.SQLiteConstraintException
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonC
import app.results.model.ResultsFragmentState
import com.oblelia.canliskor.ObleliaApp
import com.oblelia.canliskor.R
import com.oblelia.canliskor.testutil.ScoresServerRule
import com.oblelia.canliskor.testutil.clickComposeDescription
import com.oblelia.canliskor.testutil.composeTexts
import com.oblelia.canliskor.testutil.pump
import com.oblelia.canliskor.testutil.waitFor
import favourite.dao.FavouriteEvent
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/** Favourites: the oblelia_db database as the app's component builds it, and the star in the results. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class FavouritesTest {
    @get:Rule
    val scores = ScoresServerRule()

    /**
     * The component is reached through the application, so the tests get the DAO and the
     * repository as the app wires them.
     */
    private val component get() = ApplicationProvider.getApplicationContext<ObleliaApp>().generatedComponent() as SingletonC

    @Test
    fun databaseEmitsChangesOfItsTypeAndDayRejectsADuplicateAndDeletes() = runBlocking {
        val dao = component.favouriteEventsDao.get()
        suspend fun ids(type: Int, day: Long) = dao.observeFavEvents(type, day).first().map { it.eventId }
        // stateIn in this scope keeps one observation open for the whole test. Later changes are
        // then seen arriving on it rather than through a fresh query.
        val watched = dao.observeFavEvents(1, 20261213).map { rows -> rows.map { it.eventId } }.stateIn(this)
        // first suspends until an emission equals the expected ids. The timeout turns a missing
        // re-query into a failure instead of a hang.
        suspend fun awaitWatched(ids: List<Int>) = withTimeout(10_000) { watched.first { it == ids } }
        assertEquals(emptyList<Int>(), watched.value)

        // The three rows differ in type or day, so each query below must return only the row of
        // its own type and day.
        dao.insertFavouriteEvent(FavouriteEvent(1008, 1, 20261213))
        dao.insertFavouriteEvent(FavouriteEvent(2005, 2, 20261213))
        dao.insertFavouriteEvent(FavouriteEvent(1017, 1, 20261214))
        awaitWatched(listOf(1008)) // an open observation runs its query again after a change
        val row = dao.observeFavEvents(1, 20261213).first().single()
        assertEquals(1, row.eventTypeId)
        assertEquals(20261213L, row.eventDate)
        assertEquals(listOf(2005), ids(2, 20261213))
        assertEquals(listOf(1017), ids(1, 20261214))

        // Inserting event 1008 again under another day fails with a constraint error, so the event
        // id alone is enough to collide.
        assertThrows(SQLiteConstraintException::class.java) {
            runBlocking { dao.insertFavouriteEvent(FavouriteEvent(1008, 1, 20261214)) }
        }
        assertEquals(listOf(1017), ids(1, 20261214)) // the row was not replaced
        assertEquals(listOf(1008), ids(1, 20261213))

        dao.deleteFavouriteEvent(1008)
        awaitWatched(emptyList())
        assertEquals(listOf(2005), ids(2, 20261213))
        // Cancelling the stateIn collector ends the last child coroutine, which would otherwise
        // keep runBlocking from finishing.
        coroutineContext.cancelChildren()
    }

    @Test
    fun repositoryKeysAnEventByItsLocalDayAndLogsADuplicate() = runBlocking {
        val repository = component.favouriteEvents.get()
        // The start is 00:30 local time. In a zone east of UTC, the UTC date of that moment is the
        // day before, so the assertions show that the key comes from the local day.
        val start = LocalDate.of(2026, 3, 5).atTime(0, 30).atZone(ZoneId.systemDefault()).toEpochSecond()
        repository.addEventToFavourites(testEvent("2Y", id = 1008, eventDate = start))
        repository.addEventToFavourites(testEvent("2Y", id = 1008, eventDate = start + 86_400)) // caught, not stored

        // Only the first add is stored, under its start's day key; the second add's day stays
        // empty.
        assertEquals(listOf(1008), repository.observeFavouriteEvents(1, 20260305).first().map { it.eventId })
        assertTrue(repository.observeFavouriteEvents(1, 20260306).first().isEmpty())
        repository.removeEventFromFavourites(1008)
        assertTrue(repository.observeFavouriteEvents(1, 20260305).first().isEmpty())
    }

    @Test
    fun aStarredEventStaysStarredAfterARefetchAndIsAllTheFavouritesFilterLists() = onResults { activity ->
        val viewModel = resultsFragment(activity).viewModel
        // shown casts the current state to Success and fails on any other state.
        fun shown() = (viewModel.resultsFlow.value as ResultsFragmentState.Success).events
        fun starred() = shown().filter { it.isFavorite }.map { it.id }

        // Taps the first node described as fav_icon, the star of the first listed event.
        clickComposeDescription(activity, "fav_icon", 0)
        waitFor(activity, "a starred event") { starred().isNotEmpty() }
        val event = shown().single { it.isFavorite }
        assertFalse(event.checkIsEventFinished())

        // Switching to basketball and back makes the football results load again, and the star
        // must reappear on the same event afterwards.
        showBranch(activity, 1, "Karşıyaka")
        waitFor(activity, "basketball results") { shown().any { it.eventTypeId == 2 } }
        assertEquals(emptyList<Int>(), starred())
        showBranch(activity, 0, event.homeTeamName)
        waitFor(activity, "the star after the refetch") { starred() == listOf(event.id) }

        activity.findViewById<View>(R.id.favFilter).performClick()
        // Advancing the main looper by 500 ms after the filter click lets delayed work run before
        // the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        pump(activity)
        assertEquals(listOf(event.id), shown().map { it.id })
        val texts = composeTexts(activity)
        assertTrue(texts.toString(), event.homeTeamName in texts && "Başakşehir" !in texts && "Sivasspor" !in texts)

        // Unstarring the only event under the favourites filter must leave the filtered list
        // empty.
        clickComposeDescription(activity, "fav_icon", 0)
        waitFor(activity, "the star removed") { shown().isEmpty() }
    }
}
