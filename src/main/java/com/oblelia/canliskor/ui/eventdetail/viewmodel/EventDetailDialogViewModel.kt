package com.oblelia.canliskor.ui.eventdetail.viewmodel

import androidx.lifecycle.ViewModel
import cb.y_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import qa.FetchEventDetailsUseCase

internal class EventDetailDialogViewModel(
    private val fetchEventDetailsUseCase: FetchEventDetailsUseCase
) : ViewModel() {

    /**
     * Holds null until details are set; the content type is left untyped here.
     */
    private val mutableEventDetails = MutableStateFlow<Any?>(null)
    val eventDetails = mutableEventDetails.asStateFlow()

    /**
     * Starts from y_2.v; both flows are exposed read-only.
     */
    private val mutableDialogState = MutableStateFlow<y_2>(y_2.v)
    val dialogState = mutableDialogState.asStateFlow()
}
