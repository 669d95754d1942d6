/*
 * Holds one match for the results list, exposed as a ResultItem keyed by the id string and
 * Serializable. The status checks build on each other: isEventStillPlaying needs hasEventStarted
 * and not checkIsEventFinished. getWinnerSide stays Pending until the event is finished and then
 * compares the current scores. getFullLeagueName joins the country and the league, drops a
 * repeated country prefix and upper-cases the result in the app locale.
 */
package com.oblelia.canliskor.network.model

import app.results.model.ResultItem
import androidx.annotation.ColorRes
import com.oblelia.canliskor.R
import com.oblelia.canliskor.ObleliaApp
import java.io.Serializable

data class EventResult(
	val liveScore: LiveScoreInfo,
	val parts: List<PeriodScoreInfo>?,
	val id: Int,
	val homeTeamName: String,
	val awayTeamName: String,
	val leagueName: String,
	val leagueCode: String,
	val leaguePriority: Int,
	val countryName: String,
	val eventTypeId: Int,
	val mbc: Int,
	val eventDate: Long,
	val isLiveEvent: Boolean,
	val liveStreamServiceName: String?,
	var isFavorite: Boolean,
	val isEventFinished: Int
) : ResultItem, Serializable {

	override val itemId: String
		get() = id.toString()

	/**
	 * Only the value 1 counts as finished; any other value leaves the event unfinished.
	 */
	fun checkIsEventFinished() = isEventFinished == 1

	// eventDate is in epoch seconds; "NS" marks a match that has not started
	fun hasEventStarted() = (System.currentTimeMillis() > eventDate * 1000) || liveScore.score.status != "NS"

	fun isEventStillPlaying() = hasEventStarted() == true && !checkIsEventFinished()

	fun getEventName() = "$homeTeamName - $awayTeamName"

	/**
	 * Example: country "Turkey" and league "Turkey Super Lig" give "TURKEY SUPER LIG". An empty
	 * country is filtered out, so no leading space is left.
	 */
	fun getFullLeagueName() = listOf(countryName, withoutCountryPrefix(leagueName, countryName))
		.filter {
			it.isNotEmpty()
		}.joinToString(" ").toUpperCase(ObleliaApp.locale)

	@ColorRes
	fun getMBCBackground(): Int = when (mbc) {
		2 -> R.color.mbc_orange
		3 -> R.color.mbc_green
		4 -> R.color.mbc_purple
		5 -> R.color.mbc_blue
		else -> R.color.mbc_red
	}

	fun getWinnerSide(): WinnerSide = if (!checkIsEventFinished()) {
		WinnerSide.Pending
	} else {
		// Equal current scores on a finished event give Draw.
		if (this.liveScore.score.currentScoreHome > this.liveScore.score.currentScoreAway) {
			WinnerSide.Home
		} else if (this.liveScore.score.currentScoreHome < this.liveScore.score.currentScoreAway) {
			WinnerSide.Away
		} else {
			WinnerSide.Draw
		}
	}
}

/** The forms in which the results screen reads an event's rules. */
fun EventResult.isLiveEvent(): Boolean = isLiveEvent

val EventResult.winnerSide: WinnerSide get() = getWinnerSide()

val EventResult.eventName: String get() = getEventName()

/** The league name without a leading "<country> ", matched case-insensitively. */
internal fun withoutCountryPrefix(leagueName: String, countryName: String) =
	if (leagueName.startsWith("$countryName ", true)) leagueName.substring(countryName.length + 1) else leagueName
