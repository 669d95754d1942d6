/*
 * Plain data row for one scheduled event, which TodayEventSection converts into an EventResult.
 */
package com.oblelia.canliskor.network.model

data class TodayEvent(
    val id: Int,
    val homeTeamName: String,
    val awayTeamName: String,
    val isLiveEvent: Boolean,
    val eventDate: Long,
    val mbc: Int,
    val isLiveStream: Boolean,
    val liveStreamServiceName: String?
)
