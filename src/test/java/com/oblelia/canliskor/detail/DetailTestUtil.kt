/*
 * Helpers shared by the detail and favourites tests. onResults launches MainActivity and waits up
 * to 60 seconds for a team from today's listing before it runs the test body. resultsFragment
 * finds the results screen. showBranch taps a branch tab and waits for a team of that branch.
 * testEvent builds an EventResult with a fixed score of 2 to 1 and a chosen status, id, type and
 * day.
 */
package com.oblelia.canliskor.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.oblelia.canliskor.network.model.EventResult
import com.oblelia.canliskor.network.model.LiveScoreInfo
import com.oblelia.canliskor.network.model.ScoreInfo
import com.oblelia.canliskor.testutil.composeTexts
import com.oblelia.canliskor.testutil.currentFragment
import com.oblelia.canliskor.testutil.pump
import com.oblelia.canliskor.testutil.waitFor
import com.oblelia.canliskor.ui.main.view.MainActivity
import com.oblelia.canliskor.ui.results.view.ResultsFragment
import java.time.LocalDate
import java.time.ZoneId

/** Launches the app against the stand-in and runs block once today's football is listed. */
internal fun onResults(block: (MainActivity) -> Unit) {
    ActivityScenario.launch(MainActivity::class.java).use { scenario ->
        scenario.onActivity { activity ->
            waitFor(activity, "the results", 60_000) { "Kasımpaşa" in composeTexts(activity) }
            block(activity)
        }
    }
}

/**
 * The results screen is used directly when it is the current fragment. Otherwise it must be the
 * only ResultsFragment among the children of the first hosted fragment, or single throws.
 */
internal fun resultsFragment(activity: MainActivity) =
    currentFragment(activity) as? ResultsFragment
        ?: activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<ResultsFragment>().single()

/** Taps the branch at position (0 Futbol, 1 Basketbol, 2 Tenis) and waits for one of its teams. */
internal fun showBranch(activity: MainActivity, position: Int, team: String) {
    // The tab list is looked up inside the results fragment's own view rather than the activity,
    // then the tab at the given adapter position is clicked.
    val branches = resultsFragment(activity).requireView().findViewById<RecyclerView>(com.oblelia.canliskor.R.id.branchesRecyclerView)
    branches.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    pump(activity)
    waitFor(activity, team) { team in composeTexts(activity) }
}

/** A hand-made event of the Süper Lig, at 20:00 on the day dayOffset from today. */
internal fun testEvent(
    status: String, playTime: Int? = null, stoppage: Int? = null, finished: Boolean = false,
    id: Int = 9001, dayOffset: Long = 0, type: Int = 1,
    eventDate: Long = LocalDate.now().plusDays(dayOffset).atTime(20, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
) = EventResult(
    LiveScoreInfo(playTime, ScoreInfo(status, 2, 1), stoppage), null, id, "Evsahibi", "Deplasman", "Süper Lig", "TSL", 1,
    "Türkiye", type, 1, eventDate, false, null, false, if (finished) 1 else 0
)

/**
 * shownNow checks only this view's own visibility, not whether its parents are visible.
 */
internal val View.shownNow get() = visibility == View.VISIBLE
