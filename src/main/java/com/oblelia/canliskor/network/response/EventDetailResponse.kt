/*
 * Holds the list of timeline action models returned for one event.
 */
package com.oblelia.canliskor.network.response

import com.oblelia.canliskor.network.model.EventActionModel

data class EventDetailResponse(val timelines: List<EventActionModel>)
