/*
 * Tests the event detail dialog in the running app against the rule's scores server, on a 411dp by
 * 2400dp screen. A dialog is opened either by tapping a team name in the results list or by
 * navigating with a hand-made EventResult. openedDetail waits until the dialog for that event id
 * has a view, and close taps the close button and waits until no dialog remains. rows, texts and
 * composeTextsOf flatten the timeline and the scoreboard into plain strings for comparison.
 */
package com.oblelia.canliskor.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.results.EventDetailDirections
import com.google.android.material.button.MaterialButton
import com.oblelia.canliskor.R
import com.oblelia.canliskor.network.model.EventResult
import com.oblelia.canliskor.testutil.ScoresServerRule
import com.oblelia.canliskor.testutil.clickComposeText
import com.oblelia.canliskor.testutil.currentDestinationId
import com.oblelia.canliskor.testutil.pump
import com.oblelia.canliskor.testutil.semanticsNodes
import com.oblelia.canliskor.testutil.waitFor
import com.oblelia.canliskor.ui.eventdetail.view.EventDetailDialogFragment
import com.oblelia.canliskor.ui.main.view.FavouriteFeedActivity
import com.oblelia.canliskor.ui.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The event detail dialog, opened from the results list of the running app against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class EventDetailTest {
    @get:Rule
    val scores = ScoresServerRule()

    /**
     * The dialog is looked up among the results fragment's parent manager's fragments, so a null
     * result means that no detail dialog is open there.
     */
    private fun detail(activity: MainActivity) =
        resultsFragment(activity).parentFragmentManager.fragments.filterIsInstance<EventDetailDialogFragment>().firstOrNull()

    private fun openedDetail(activity: MainActivity, id: Int): EventDetailDialogFragment {
        // Matching the id stops a dialog that shows another event from passing the wait. A
        // non-null view means the dialog has created its view.
        waitFor(activity, "the detail of $id") { detail(activity)?.takeIf { it.navArgs.eventResult.id == id }?.view != null }
        return detail(activity)!!
    }

    /** Opens the dialog the way a tap on a row does, for an event the list need not hold. */
    private fun open(activity: MainActivity, event: EventResult): EventDetailDialogFragment {
        resultsFragment(activity).findNavController().navigate(EventDetailDirections(event))
        return openedDetail(activity, event.id)
    }

    private fun close(activity: MainActivity, dialog: EventDetailDialogFragment) {
        dialog.find<View>(R.id.closeButton).performClick()
        waitFor(activity, "the dialog closed") { detail(activity) == null }
    }

    private fun <T : View> EventDetailDialogFragment.find(id: Int): T = requireView().findViewById(id)

    /** Each timeline row as the dialog's adapter builds and binds it. */
    private fun rows(timeline: RecyclerView): List<View> {
        // Rows are created and bound by hand instead of read from the RecyclerView's children, so
        // every item is checked even if not all of them are laid out. The unchecked cast lets
        // createViewHolder and bindViewHolder accept the adapter's own holder type.
        @Suppress("UNCHECKED_CAST") val adapter = timeline.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(timeline, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
        }
    }

    /**
     * Collects non-empty TextView texts depth-first in child order, so each expected list follows
     * the row's layout order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text.toString().takeIf { it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The scoreboard is drawn with Compose, so its texts come from semantics nodes rather than
     * TextViews. A node can hold several text parts, and all of them are kept.
     */
    private fun composeTextsOf(view: View) =
        semanticsNodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    @Test
    fun tappingAFootballEventShowsItsHeaderTimelineAndScoreboardAndCloseClosesIt() = onResults { activity ->
        clickComposeText(activity, "Kasımpaşa")
        val dialog = openedDetail(activity, 1008)
        assertEquals(R.id.eventDetailDialog, currentDestinationId(activity))
        val timeline = dialog.find<RecyclerView>(R.id.actionsRecyclerView)
        // The timeline fills after the dialog opens, so the test waits for all five rows before it
        // reads them.
        waitFor(activity, "the timeline") { timeline.adapter!!.itemCount == 5 }

        assertEquals("TÜRKİYE SÜPER LİG", dialog.find<TextView>(R.id.lblLeagueName).text.toString())
        assertEquals("67'", dialog.find<TextView>(R.id.lblEventStatus).text.toString())
        assertFalse(dialog.find<View>(R.id.loadingView).shownNow)
        assertFalse(dialog.find<View>(R.id.basketballEventSpace).shownNow)
        assertEquals(
            listOf(
                listOf(activity.getString(R.string.event_action_game_started_text)),
                listOf("20'", "Volkan Özdemir (1-0)"),
                listOf("38'", "Selim Aslan"),
                listOf(activity.getString(R.string.event_detail_half_time_text)),
                listOf("61'", "(1-1) Onur Bulut")
            ),
            rows(timeline).map { texts(it) }
        )
        // team names, the first half's score, then the current score
        assertEquals(listOf("Kasımpaşa", "Alanyaspor", "1", "0", "1", "1"), composeTextsOf(dialog.find(R.id.scoreBoardView)))

        close(activity, dialog)
        assertEquals(R.id.resultsFragment, currentDestinationId(activity))
    }

    @Test
    fun aBasketballEventUsesTheBasketballRowsAndSpacer() = onResults { activity ->
        showBranch(activity, 1, "Karşıyaka")
        // The team is tapped only after showBranch has listed the second branch's events.
        clickComposeText(activity, "Karşıyaka")
        val dialog = openedDetail(activity, 2005)
        val timeline = dialog.find<RecyclerView>(R.id.actionsRecyclerView)
        waitFor(activity, "the timeline") { timeline.adapter!!.itemCount == 2 }

        assertTrue(dialog.find<View>(R.id.basketballEventSpace).shownNow)
        val rows = rows(timeline)
        assertEquals(
            listOf(activity.getString(R.string.event_action_game_started_text), "1. periyot sona erdi"),
            rows.map { it.findViewById<TextView>(R.id.actionText).text.toString() }
        )
        // A basketball row shows the score in its own scoreText view, in brackets.
        assertEquals("(21-19)", rows[1].findViewById<TextView>(R.id.scoreText).text.toString())
    }

    @Test
    fun withoutActionsAStartedEventShowsNoDataANotStartedOneThePlaceholderAndTennisOpensNothing() = onResults { activity ->
        clickComposeText(activity, "Boluspor")
        var dialog = openedDetail(activity, 1012)
        waitFor(activity, "the empty view") { dialog.find<View>(R.id.noActionsView).shownNow }
        assertFalse(dialog.find<View>(R.id.loadingView).shownNow)
        // For a started event with no actions, the no-statistics label shows and the not-started
        // label stays hidden.
        assertTrue(dialog.find<View>(R.id.lblNoStatistics).shownNow)
        assertFalse(dialog.find<View>(R.id.lblEventStarted).shownNow)
        close(activity, dialog)

        dialog = open(activity, testEvent("NS", id = 1017, dayOffset = 1)) // tomorrow's 20:00 match
        assertFalse(dialog.find<View>(R.id.loadingView).shownNow)
        waitFor(activity, "the empty view") { dialog.find<View>(R.id.noActionsView).shownNow }
        // For tomorrow's event the labels are the other way round, and the scoreboard shows the
        // start time instead of a score.
        assertTrue(dialog.find<View>(R.id.lblEventStarted).shownNow)
        assertFalse(dialog.find<View>(R.id.lblNoStatistics).shownNow)
        assertTrue("20:00" in composeTextsOf(dialog.find(R.id.scoreBoardView)))
        close(activity, dialog)

        // Tapping an entry on the third tab must not navigate. After pump, the destination is
        // still results and no dialog exists.
        showBranch(activity, 2, "Cem Kaya")
        clickComposeText(activity, "Cem Kaya")
        pump(activity)
        assertEquals(R.id.resultsFragment, currentDestinationId(activity))
        assertNull(detail(activity))
    }

    @Test
    fun theStatusLabelMapsOvertimePenaltiesAndPlayTimeAndIsHiddenBeforeTheStart() = onResults { activity ->
        val dialog = open(activity, testEvent("UZ"))
        val label = dialog.find<TextView>(R.id.lblEventStatus)
        // labelOf rebinds the already open dialog with another event, using isFirstLoad false,
        // instead of reopening it, then reads the label.
        fun labelOf(event: EventResult): String {
            dialog.bindEvent(event, isFirstLoad = false)
            return label.text.toString()
        }
        // The opening event has status "UZ" and no play time. The assertions after it pin one
        // mapping each: an unfinished "UZ" or "MS+UZ" gets a trailing apostrophe, a finished one
        // does not, a finished "MS+PEN" shows PEN, and a finished "MS" shows MS even with play
        // time 90.
        assertEquals("UZT'", label.text.toString())
        assertEquals("UZT", labelOf(testEvent("MS+UZ", finished = true)))
        assertEquals("UZT'", labelOf(testEvent("MS+UZ")))
        assertEquals("PEN", labelOf(testEvent("MS+PEN", finished = true)))
        assertEquals("MS", labelOf(testEvent("MS", playTime = 90, finished = true)))
        // A finished event gets the completed background, and the live event bound after it
        // switches the label back to the live background.
        assertEquals(R.drawable.event_detail_top_time_completed_bg, shadowOf(label.background).createdFromResId)
        assertEquals("DA", labelOf(testEvent("DA", playTime = 45)))
        // With play time 45 and a stoppage value set, the label reads "45+" rather than a minute
        // count.
        assertEquals("45+", labelOf(testEvent("1Y", playTime = 45, stoppage = 2)))
        assertEquals(R.drawable.event_detail_top_time_live_bg, shadowOf(label.background).createdFromResId)
        assertTrue(label.shownNow)

        // An event not yet started leaves the label INVISIBLE, so it keeps its space instead of
        // collapsing as GONE would.
        labelOf(testEvent("NS", dayOffset = 1))
        assertEquals(View.INVISIBLE, label.visibility)
    }

    @Test
    fun anOpenDetailIsReboundWhenTheResultsRefreshWithItsEvent() = onResults { activity ->
        val dialog = open(activity, testEvent("2Y", playTime = 50, id = 1008)) // an older state of 1008
        // The dialog opens with an older minute for event 1008. Refreshing the results reloads the
        // server's minute 67, which the open dialog must show without being reopened.
        val label = dialog.find<TextView>(R.id.lblEventStatus)
        assertEquals("50'", label.text.toString())
        resultsFragment(activity).viewModel.refreshResults()
        waitFor(activity, "the refreshed minute") { label.text.toString() == "67'" }
    }

    @Test
    fun withTheDownloadFeatureOnTheDetailOffersTheCompanionApp() {
        // The flag is put into the server's config before launch, because the app requests config
        // at start-up.
        scores.server.config["download_feature_enabled"] = "true"
        onResults { activity ->
            clickComposeText(activity, "Kasımpaşa")
            // The button's text must be the download offer, and a tap must start
            // FavouriteFeedActivity, as read from Robolectric's record of started activities.
            val button = openedDetail(activity, 1008).find<MaterialButton>(R.id.downloadButton)
            waitFor(activity, "the download button") { button.shownNow }
            assertEquals(activity.getString(R.string.download_oblelia_text), button.text.toString())
            button.performClick()
            assertEquals(FavouriteFeedActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}
