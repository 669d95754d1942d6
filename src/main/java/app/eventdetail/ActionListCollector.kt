/*
 * Drives the event detail fragment's action list from a flow: each emitted list replaces the
 * adapter's actions and toggles the loading and empty views.
 */
package app.eventdetail

import androidx.core.view.isVisible
import com.oblelia.canliskor.network.model.EventActionModel
import com.oblelia.canliskor.ui.eventdetail.view.EventDetailDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class ActionListCollector(private val fragment: EventDetailDialogFragment) :
    FlowCollector<List<EventActionModel>> {
    override suspend fun emit(value: List<EventActionModel>) {
        fragment.binding.loadingView.isVisible = false
        // With no adapter the list is dropped, yet the loading and empty views still update.
        fragment.adapter?.apply {
            actions = value
            notifyDataSetChanged()
        }
        fragment.binding.emptyView.isVisible = value.isEmpty()
    }
}
