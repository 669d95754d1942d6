package com.oblelia.canliskor.ui.results.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.results.EventRow
import app.results.InfoTextComposables
import app.results.model.ResultsFragmentState
import app.results.stickyHeaderContent
import com.oblelia.canliskor.network.model.EventResult
import com.oblelia.canliskor.ui.results.viewmodel.ResultsFragmentViewModel
import model.LeagueGroup

/**
 * The results list: the events grouped by league, most important leagues first, each group under
 * a sticky header, and the info text at the end.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ResultsViewPagerScreen(
    viewModel: ResultsFragmentViewModel,
    eventClickCallback: (EventResult) -> Unit,
    favouriteButtonCallback: (EventResult) -> Unit
) {
    val state by viewModel.resultsFlow.collectAsState()
    // Any state other than Success renders nothing.
    val events = (state as? ResultsFragmentState.Success)?.events ?: return
    // Arguments are positional: countryName goes to name, leagueName to code and leagueCode to
    // flagCode. sortedBy is stable and groupBy keeps first-seen order. For example, priorities 2,
    // 1, 2 put the priority 1 league first.
    val leagues = events.sortedBy { it.leaguePriority }
        .groupBy { LeagueGroup(it.countryName, it.leagueName, it.leagueCode) }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        leagues.forEach { (league, leagueEvents) ->
            stickyHeader(key = "${league.name}/${league.code}", content = stickyHeaderContent(league))
            items(leagueEvents, key = { it.itemId }) { event ->
                EventRow(event, eventClickCallback, favouriteButtonCallback)
            }
        }
        item { InfoTextComposables.InfoText() }
    }
}
