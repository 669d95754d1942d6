/*
 * Maps string keys to today's event sections, one section per key.
 */
package com.oblelia.canliskor.network.response

import com.oblelia.canliskor.network.model.TodayEventSection

data class TodayEventsResponse(val events: Map<String, TodayEventSection>)
