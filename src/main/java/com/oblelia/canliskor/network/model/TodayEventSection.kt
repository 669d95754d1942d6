/*
 * Groups a league's scheduled events under one section with shared league and country details. It
 * turns each child event into an EventResult.
 */
package com.oblelia.canliskor.network.model

data class TodayEventSection(
    val id: Int,
    val timestamp: Long,
    val name: String,
    val countryName: String,
    val countryCode: String,
    val code: String,
    val leaguePriority: Int?,
    val childs: List<TodayEvent>
) {
    /**
     * Returns one EventResult per child, in the same order, and an empty list when childs is
     * empty. Each result starts from a placeholder score with status "NS", 0–0 and no play time or
     * stoppage. It copies this section's name, code and country, plus the given eventTypeId, into
     * every result.
     */
    fun toEventResultList(eventTypeId: Int): List<EventResult> {
        return childs.map { event ->
            EventResult(
                LiveScoreInfo(
                    playTime = null,
                    score = ScoreInfo(status = "NS", currentScoreHome = 0, currentScoreAway = 0),
                    stoppage = null
                ),
                null,
                event.id,
                event.homeTeamName,
                event.awayTeamName,
                name,
                code,
                // leagues without a priority fall back to 997
                leaguePriority ?: 997,
                countryName,
                eventTypeId,
                event.mbc,
                event.eventDate,
                event.isLiveEvent,
                event.liveStreamServiceName,
                false,
                0
            )
        }
    }
}
