package com.oblelia.canliskor.ui.eventdetail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.EventDetailsInvokeSuspend
import com.oblelia.canliskor.network.model.EventActionModel
import com.oblelia.canliskor.network.model.EventResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import statistics.EventStatistic
import app.usecase.FetchEventDetailsUseCase

internal class EventDetailDialogViewModel(
    private val fetchEventDetailsUseCase: FetchEventDetailsUseCase
) : ViewModel() {

    /**
     * Holds null until details are set; the content type is left untyped here.
     */
    private val mutableEventDetails = MutableStateFlow<Any?>(null)
    val eventDetails = mutableEventDetails.asStateFlow()

    /** The loaded timeline; nothing is emitted until the first load ends. */
    @Suppress("UNCHECKED_CAST")
    val eventFlow = eventDetails.filterNotNull().map { it as List<EventActionModel> }

    /**
     * Starts from an empty list; both flows are exposed read-only.
     */
    private val mutableDialogState = MutableStateFlow<List<EventStatistic>>(emptyList())
    val dialogState = mutableDialogState.asStateFlow()

    /**
     * Loads the event's timeline on the use case's dispatcher; a failed load gives an empty one.
     */
    fun loadMainType(event: EventResult) {
        viewModelScope.launch {
            mutableEventDetails.value = withContext(fetchEventDetailsUseCase.dispatcher) {
                EventDetailsInvokeSuspend(fetchEventDetailsUseCase, event.id)()
            }
        }
    }
}
