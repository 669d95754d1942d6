/*
 * On each successful results state, finds an open event-detail dialog among the parent fragment
 * manager's fragments and rebinds it with the fresh copy of its event.
 */
package app.results

import app.results.model.ResultsFragmentState
import androidx.fragment.app.Fragment
import com.oblelia.canliskor.ui.eventdetail.view.EventDetailDialogFragment
import com.oblelia.canliskor.ui.results.view.ResultsFragment
import kotlinx.coroutines.flow.FlowCollector

class EventDetailUpdateCollector(
    private val resultsFragment: ResultsFragment
): FlowCollector<ResultsFragmentState.Success> {
    override suspend fun emit(value: ResultsFragmentState.Success) {
        val eventDetailDialog = resultsFragment.parentFragmentManager.fragments
            .find { it is EventDetailDialogFragment } as EventDetailDialogFragment?
        if (eventDetailDialog != null) {
            // The event is matched by id against the dialog's nav argument; if the new list lacks
            // it, the dialog keeps its old data.
            value.results.find { it.id == eventDetailDialog.navArgs.eventResult.id }?.let { newEvent ->
                eventDetailDialog.bindEvent(newEvent, false)
            }
        }
    }
}
