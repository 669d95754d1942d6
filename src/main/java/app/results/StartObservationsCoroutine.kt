/*
 * Runs the results fragment's observers as parallel coroutines while its view is at least STARTED.
 * They are cancelled when it stops and relaunched when it restarts.
 */
package app.results

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.oblelia.canliskor.ui.results.view.ResultsFragment
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

internal suspend fun ResultsFragment.startObservations() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            viewModel.uiState.collect(EventDetailUpdateCollector(this@startObservations))
        }
        launch {
            collectResultsState()
        }

        launch {
            // The listener is set before queries are collected. Debouncing means only text left
            // unchanged for 300ms reaches SearchQueryCollector.
            binding.searchView.listener = this@startObservations
            binding.searchView.getSearchBarQueries()
                .debounce(300L)
                .collect(SearchQueryCollector(this@startObservations))
        }

        launch {
            collectEvents()
        }
        launch {
            collectLoadingState()
        }
    }
}
