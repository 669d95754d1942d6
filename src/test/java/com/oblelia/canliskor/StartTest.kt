/*
 * Checks app start-up against the scores server that the rule runs. MainActivity is launched and
 * the test waits for the default branch's league header. It then asserts the destination, the
 * three branch tabs, which teams are listed, the visible top bar, and that the first two server
 * requests were config and then filters.
 */
package com.oblelia.canliskor

import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.oblelia.canliskor.testutil.ScoresServerRule
import com.oblelia.canliskor.testutil.composeTexts
import com.oblelia.canliskor.testutil.currentDestinationId
import com.oblelia.canliskor.testutil.waitFor
import com.oblelia.canliskor.ui.main.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val scores = ScoresServerRule()

    @Test
    fun startFetchesConfigAndFiltersThenShowsTheDefaultBranchResults() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                waitFor(activity, "the results") { "TÜRKİYE - SÜPER LİG" in composeTexts(activity) }
                assertEquals(R.id.resultsFragment, currentDestinationId(activity))
                val branches = activity.findViewById<RecyclerView>(R.id.branchesRecyclerView)
                assertEquals(3, branches.adapter!!.itemCount)
                val texts = composeTexts(activity)
                // The full text list is passed as the message, so a failing check prints
                // everything the screen showed.
                assertTrue(texts.toString(), "Galatasaray" !in texts && "Kasımpaşa" in texts)
                assertTrue(activity.findViewById<android.view.View>(R.id.topBar).visibility == android.view.View.VISIBLE)
                // take(2) pins only the order of the first two requests; any requests after them
                // are not checked.
                assertEquals(listOf("config", "filters"), scores.server.requests.take(2))
            }
        }
    }
}
