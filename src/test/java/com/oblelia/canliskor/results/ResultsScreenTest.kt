/*
 * Runs the real MainActivity under Robolectric against the server that ScoresServerRule starts,
 * and checks the results screen: league grouping, branch taps, the live and favourite toggles, the
 * debounced search, and the date sheet. onResults launches the activity and waits until a known
 * team's row is drawn, then runs the test body inside onActivity on the main thread. Time moves
 * only in virtual steps through click and idle, so a debounce or delayed post runs only when a
 * test lets enough time pass. Several tests clear the server's request log just before an action,
 * so the later assertions see only the requests that action caused.
 */
package com.oblelia.canliskor.results

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.common.AppDateTimeFormats
import app.results.BranchFilterAdapter
import app.ui.radio.MaterialRadioButton
import com.oblelia.canliskor.R
import com.oblelia.canliskor.network.model.RemoteBranchFilter
import com.oblelia.canliskor.testutil.ScoresServerRule
import com.oblelia.canliskor.testutil.composeTexts
import com.oblelia.canliskor.testutil.currentDestinationId
import com.oblelia.canliskor.testutil.pump
import com.oblelia.canliskor.testutil.waitFor
import com.oblelia.canliskor.testutil.windowRoots
import com.oblelia.canliskor.ui.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.LocalDate

/** The results screen and its date sheet, through the running app against the scores stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp") // tall enough for every row of today's football
class ResultsScreenTest {
    /**
     * A new server is started for each test, and FirebaseApp instances are cleared afterwards, so
     * one test's config and request log never carry into the next.
     */
    @get:Rule
    val scores = ScoresServerRule()

    /**
     * Every expected query date and date-sheet label is derived from this one value, and
     * LocalDate.toString gives the ISO form that the request paths are compared in.
     */
    private val today = LocalDate.now()

    /**
     * The scenario is closed by use only after block returns, so the whole test body runs while
     * the activity is alive.
     */
    private fun onResults(block: (MainActivity) -> Unit) {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                waitFor(activity, "the results") { "Kasımpaşa" in composeTexts(activity) }
                // The wait has already pumped frames, so the first composeTexts call in block sees
                // the drawn list.
                block(activity)
            }
        }
    }

    /** Lets virtual time pass, e.g. a debounce or the buttons' double-tap guard. */
    private fun idle(activity: MainActivity, ms: Long) {
        // idleFor moves the main looper's clock forward and runs delayed posts that fall due, such
        // as a debounce. pump then forces Compose to lay out the new state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        pump(activity)
    }

    private fun click(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // 500 ms of virtual time after each click lets any delayed work posted by the click finish
        // before the test asserts.
        idle(activity, 500)
    }

    /**
     * The result is true only when the view's background was inflated from filter_selected_bg. A
     * null background gives null, which compares unequal, so the result is false.
     */
    private fun filterSelected(activity: MainActivity, id: Int) =
        activity.findViewById<View>(id).background?.let { shadowOf(it).createdFromResId } == R.drawable.filter_selected_bg

    @Test
    fun todaysFootballIsGroupedByLeagueWithStatusesAndTodaysFixturesMergedIn() = onResults { activity ->
        val texts = composeTexts(activity)
        val (superLig, tff, cup) = listOf("TÜRKİYE - SÜPER LİG", "TÜRKİYE - TFF 1. LİG", "TÜRKİYE - KUPASI")
        // Comparing sets means a header that is drawn twice, as the stuck header is, still counts
        // once.
        assertEquals(texts.toString(), setOf(superLig, tff, cup), texts.filter { it.startsWith("TÜRKİYE") }.toSet())
        // each league's rows come in its own block, under its header (the stuck first header is drawn last)
        val (tffAt, cupAt) = texts.indexOf(tff) to texts.indexOf(cup)
        // Each block is cut at the first index of the next header. containsAll ignores the order
        // within a block, so only which block a row falls in matters.
        assertTrue(texts.subList(0, tffAt).containsAll(listOf("Trabzonspor", "Başakşehir", "MS", "Kasımpaşa", "67'", "Kayserispor", "45+")))
        assertTrue(texts.subList(tffAt, cupAt).containsAll(listOf("Amedspor", "Sivasspor", "DA", "Pendikspor", "90+")))
        assertTrue(texts.subList(cupAt, texts.size).containsAll(listOf("Keçiörengücü", "Samsunspor", "UZT\nMS")))
        // Requests are logged as paths without a leading slash. Both the dated results call and
        // today's fixtures call must have been made for the merge to happen.
        assertTrue(scores.server.requests.containsAll(listOf("results?date=$today&eventTypeId=1", "events/today?branch=futbol")))
    }

    @Test
    fun tappingABranchShowsItsEventsForTheDefaultDate() = onResults { activity ->
        click(activity, R.id.dateFilter)
        clickDate(activity, today.minusDays(1)) // another date first, so that the branch has a date to reset
        waitFor(activity, "yesterday") { "Galatasaray" in composeTexts(activity) }
        val branches = activity.findViewById<RecyclerView>(R.id.branchesRecyclerView)
        // Clearing here leaves only the requests that the branch tap itself makes.
        scores.server.requests.clear()
        // Position 1 is the second branch; the expected requests below carry eventTypeId=2 and the
        // branch basketbol.
        branches.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor(activity, "basketball") { "Karşıyaka" in composeTexts(activity) }
        // The date in the request is today, not the yesterday picked above, so choosing a branch
        // resets the date.
        assertTrue(scores.server.requests.toString(), scores.server.requests.containsAll(
            listOf("results?date=$today&eventTypeId=2", "events/today?branch=basketbol")))
        assertFalse("Sakaryaspor" in composeTexts(activity))
        // With the date back at its default, the date filter no longer shows as selected.
        assertFalse(filterSelected(activity, R.id.dateFilter))
        // Only the tapped row, position 1, shows its selector.
        assertEquals(listOf(false, true, false), (0..2).map {
            branches.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.selector).isShown
        })
        // a row rebound to a branch without an icon drops the icon it showed
        val row = branches.findViewHolderForAdapterPosition(0) as BranchFilterAdapter.BranchViewHolder
        val icon = row.itemView.findViewById<ImageView>(R.id.icon)
        // The icon loads asynchronously, so the test waits for it before rebinding the row.
        waitFor(activity, "the branch icon") { icon.drawable != null }
        // A separate adapter, holding one branch with a null icon field, binds over the existing
        // holder. The click callback is a no-op because only binding is tested.
        BranchFilterAdapter(listOf(RemoteBranchFilter(4, "Voleybol", null, 0)), 0) { _, _ -> }.onBindViewHolder(row, 0)
        pump(activity)
        // Binding must clear the image; otherwise the recycled row would keep the previous
        // branch's icon.
        assertEquals(null, icon.drawable)
    }

    @Test
    fun liveAndFavouriteButtonsToggleTheirFilters() = onResults { activity ->
        click(activity, R.id.liveFilter)
        // The live filter keeps the row that shows a running minute and drops the others that are
        // checked.
        var texts = composeTexts(activity)
        assertTrue(texts.toString(), "Kasımpaşa" in texts && "Başakşehir" !in texts && "Samsunspor" !in texts)
        assertTrue(filterSelected(activity, R.id.liveFilter))
        // A second click toggles the filter off, and the full list and unselected background
        // return.
        click(activity, R.id.liveFilter)
        assertTrue("Başakşehir" in composeTexts(activity))
        assertFalse(filterSelected(activity, R.id.liveFilter))

        click(activity, R.id.favFilter)
        texts = composeTexts(activity)
        // With favourites on, none of the three checked teams remain.
        assertTrue(texts.toString(), "Kasımpaşa" !in texts && "Başakşehir" !in texts && "Trabzonspor" !in texts)
        assertTrue(filterSelected(activity, R.id.favFilter))
    }

    @Test
    fun searchFiltersByEventNameAfterTheDebounceAndCancelClearsIt() = onResults { activity ->
        val edit = activity.findViewById<EditText>(R.id.searchEditText)
        click(activity, R.id.searchFilter)
        // Clicking the search button reveals the field and gives it focus.
        assertTrue(edit.isShown && edit.hasFocus())
        edit.setText("kasım")
        idle(activity, 100)
        // At 100 ms the debounce has not fired yet, so the list is still unfiltered.
        assertTrue("Başakşehir" in composeTexts(activity)) // not before the debounce
        // After 400 ms in total the filter applies; the match is case-insensitive, since a
        // lowercase query finds a capitalised name.
        idle(activity, 300)
        assertEquals(listOf("Kasımpaşa"), composeTexts(activity).filter { it in listOf("Kasımpaşa", "Başakşehir", "Sivasspor") })
        edit.setText("ka")
        idle(activity, 400)
        // The team that reappears does not contain "ka", so a two-letter query leaves the list
        // unfiltered.
        assertTrue("Başakşehir" in composeTexts(activity))
        edit.setText("Alanya")
        idle(activity, 400)
        assertFalse("Başakşehir" in composeTexts(activity))
        // Cancel clears the text, hides the field, brings back the search button, and restores the
        // full list.
        click(activity, R.id.btnCancelSearch)
        assertEquals("", edit.text.toString())
        assertFalse(edit.isShown)
        assertTrue(activity.findViewById<View>(R.id.searchFilter).isShown)
        assertTrue("Başakşehir" in composeTexts(activity))
    }

    private fun dateRows(activity: MainActivity): List<MaterialRadioButton> {
        // windowRoots lists the activity's root first and then the shown dialogs, so the last root
        // is the date sheet.
        val list = windowRoots(activity).last().findViewById<RecyclerView>(R.id.recyclerView)
        // Only children that are currently attached are read, which is why the test config makes
        // the screen tall enough for every row.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.dateRadioButton) }
    }

    private fun label(date: LocalDate) = AppDateTimeFormats.formatDateLabel(date.toString(), true)

    private fun clickDate(activity: MainActivity, date: LocalDate) {
        // single throws unless exactly one row carries the label.
        dateRows(activity).single { it.text == label(date) }.performClick()
        pump(activity)
    }

    @Test
    fun dateSheetListsTheDatesAndPickingOneShowsThatDaysResults() = onResults { activity ->
        click(activity, R.id.dateFilter)
        assertEquals(R.id.dateFilterDialog, currentDestinationId(activity))
        // every date, newest first, today's checked
        assertEquals((2 downTo -2).map { label(today.plusDays(it.toLong())) to (it == 0) },
            dateRows(activity).map { it.text.toString() to it.isChecked })
        scores.server.requests.clear()
        clickDate(activity, today.minusDays(1))
        // Picking a date closes the sheet and returns to the results destination.
        assertEquals(R.id.resultsFragment, currentDestinationId(activity))
        waitFor(activity, "yesterday's results") { "Galatasaray" in composeTexts(activity) }
        val texts = composeTexts(activity)
        assertTrue(texts.toString(), "Fenerbahçe" in texts && "Kasımpaşa" !in texts)
        // The first request after the clear is the results call for the picked date, with
        // eventTypeId still 1.
        assertEquals("results?date=${today.minusDays(1)}&eventTypeId=1", scores.server.requests.first())
        // A non-default date marks the date filter as selected.
        assertTrue(filterSelected(activity, R.id.dateFilter))

        click(activity, R.id.dateFilter)
        // Reopening the sheet shows the earlier pick as the only checked row.
        assertEquals(listOf(label(today.minusDays(1))), dateRows(activity).filter { it.isChecked }.map { it.text.toString() })
        // The close button is looked up in the sheet's window and dismisses the sheet without
        // changing the date.
        windowRoots(activity).last().findViewById<View>(R.id.closeButton).performClick()
        pump(activity)
        assertEquals(R.id.resultsFragment, currentDestinationId(activity))
    }
}
