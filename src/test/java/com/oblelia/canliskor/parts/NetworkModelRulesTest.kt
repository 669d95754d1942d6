/*
 * Checks the rules of the network model classes. For an EventResult these cover when it counts as
 * finished, started or playing, who won, its mbc colour and its league title. For an
 * EventActionModel they cover its info and player texts, and a last test turns a TodayEventSection
 * into EventResult rows. Expected strings come from the app resources through s, and dates are in
 * seconds around now.
 */
package com.oblelia.canliskor.parts

import androidx.test.core.app.ApplicationProvider.getApplicationContext
import com.oblelia.canliskor.R
import com.oblelia.canliskor.network.model.*
import com.oblelia.canliskor.network.model.EventActionPeriodType.*
import com.oblelia.canliskor.network.model.EventActionType.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkModelRulesTest {
    private fun s(id: Int, vararg args: Any) = getApplicationContext<android.content.Context>().getString(id, *args)
    private val now = System.currentTimeMillis() / 1000
    private val later = now + 3600

    /**
     * By default the event is finished, with status MS and finished 1, and it started an hour ago.
     */
    private fun event(status: String = "MS", home: Int = 0, away: Int = 0, finished: Int = 1, date: Long = now - 3600,
                      country: String = "Türkiye", league: String = "Süper Lig", mbc: Int = 1) =
        EventResult(LiveScoreInfo(null, ScoreInfo(status, home, away), null), null, 1, "H", "A", league, "TSL", 1,
            country, 1, mbc, date, false, null, false, finished)

    private fun action(type: EventActionType, periodType: EventActionPeriodType? = null, period: String? = null,
                       home: Int? = null, away: Int? = null, team: EventActionTeamSide? = null, player: String? = null) =
        EventActionModel(type, team, periodType, period, 10, null, home, away, player)

    private fun assertInfoTexts(football: Boolean, expected: Map<EventActionModel, String>) = expected.forEach { (action, text) ->
        assertEquals(action.toString(), text, action.getInfoText(football, getApplicationContext()))
    }

    @Test
    fun eventResultStateRules() {
        assertEquals(listOf(true, false, false), listOf(1, 0, 2).map { event(finished = it).checkIsEventFinished() })
        // An event counts as started once its date has passed, or when its status is not NS even
        // if the date is still ahead.
        assertEquals(listOf(false, true, true), listOf(event("NS", date = later), event("NS"), event("1Y", date = later)).map { it.hasEventStarted() })
        // Still playing needs a status other than NS and a finished value of 0, so the default
        // finished event is not playing.
        assertEquals(listOf(false, true, false), listOf(event("NS", finished = 0, date = later), event("1Y", finished = 0, date = later), event()).map { it.isEventStillPlaying() })
        // The winner stays Pending while the match is unfinished, even with a lead, and a level
        // score is a Draw.
        assertEquals(listOf(WinnerSide.Pending, WinnerSide.Home, WinnerSide.Away, WinnerSide.Draw),
            listOf(event(home = 2, away = 1, finished = 0), event(home = 2, away = 1), event(away = 1), event(home = 1, away = 1)).map { it.getWinnerSide() })
        // The values 1 to 5 map to red, orange, green, purple and blue, and any other value, here
        // 9, falls back to red.
        assertEquals(listOf(R.color.mbc_red, R.color.mbc_orange, R.color.mbc_green, R.color.mbc_purple, R.color.mbc_blue, R.color.mbc_red),
            listOf(1, 2, 3, 4, 5, 9).map { event(mbc = it).getMBCBackground() })
    }

    @Test
    fun fullLeagueNameDropsTheCountryPrefixAndUpperCasesInTurkish() {
        // The country and league are joined without repeating a country that the league name
        // already starts with, whatever its case. The result is upper-cased with Turkish rules, so
        // i becomes İ.
        assertEquals("TÜRKİYE SÜPER LİG", event(league = "türkiye Süper Lig").getFullLeagueName())
        assertEquals("TÜRKİYE SÜPER LİG", event().getFullLeagueName())
    }

    /**
     * For football, a PeriodScore text depends on the period type and the period: overtime 1 is
     * the overtime half-time text, and overtime without a period appends the score in brackets.
     * Regular period 1 is half-time, and period 2 is the game-ended extra text. MatchEnded appends
     * the score after overtime or penalties, and a ScoreChange has no info text.
     */
    @Test
    fun footballInfoTexts() = assertInfoTexts(true, mapOf(
        action(MatchStarted) to s(R.string.event_action_game_started_text),
        action(PeriodScore, Penalties) to s(R.string.event_detail_penalties_text),
        action(PeriodScore, Overtime, "1") to s(R.string.event_detail_overtime_ht_text),
        action(PeriodScore, Overtime, null, 2, 2) to s(R.string.event_detail_overtime_ms_text) + " (2-2)",
        action(PeriodScore, RegularPeriod, "1") to s(R.string.event_detail_half_time_text),
        action(PeriodScore, RegularPeriod, "2") to s(R.string.event_action_game_ended_extra_text),
        action(PeriodScore, HalfPeriod) to s(R.string.event_detail_half_time_text),
        action(PeriodScore, FullPeriod) to s(R.string.event_action_game_ended_extra_text),
        action(PeriodScore) to s(R.string.event_action_period_ended_text),
        action(MatchEnded, RegularPeriod) to s(R.string.event_action_game_ended_text),
        action(MatchEnded, Overtime, null, 3, 2) to s(R.string.event_detail_overtime_ms_text) + " (3-2)",
        action(MatchEnded, Penalties, null, 4, 3) to s(R.string.event_detail_penalties_text) + " (4-3)",
        action(MatchEnded, HalfPeriod) to s(R.string.event_action_game_ended_extra_text),
        action(MatchEnded) to s(R.string.event_action_game_ended_text),
        action(ScoreChange, home = 1, away = 0) to "",
    ))

    /**
     * For basketball the period number is a format argument, and a regular period without a number
     * formats as 0. A PeriodScore without a period type still uses the period text. A MatchEnded
     * after overtime shows the overtime text without the score.
     */
    @Test
    fun basketballInfoTexts() = assertInfoTexts(false, mapOf(
        action(PeriodScore, Overtime, "1") to s(R.string.event_detail_overtime_text, "1"),
        action(PeriodScore, Overtime) to s(R.string.event_detail_overtime_result_text),
        action(PeriodScore, RegularPeriod, "3") to s(R.string.event_action_period_ended_args_text, "3"),
        action(PeriodScore, RegularPeriod) to s(R.string.event_action_period_ended_args_text, "0"),
        action(PeriodScore, null, "2") to s(R.string.event_action_period_ended_args_text, "2"),
        action(MatchEnded, Overtime, null, 90, 88) to s(R.string.event_detail_overtime_ms_text),
    ))

    @Test
    fun playerTextsAndScoreText() {
        // The player text puts the score after a home scorer and before an away scorer.
        assertEquals("Icardi (1-0)", action(ScoreChange, home = 1, away = 0, team = EventActionTeamSide.Home, player = "Icardi").getPlayerText())
        assertEquals("(1-2) Dzeko", action(ScoreChange, home = 1, away = 2, team = EventActionTeamSide.Away, player = "Dzeko").getPlayerText())
        // A yellow-red card shows the bare player name, while a corner or a match end gives an
        // empty string even when a player is set.
        assertEquals(listOf("Kaya", "", "", ""), listOf(action(YellowRedCard, player = "Kaya"), action(RedCard),
            action(CornerKick, player = "Kaya"), action(MatchEnded, player = "Kaya")).map { it.getPlayerText() })
        // The score text stays empty when only one side's score is set.
        assertEquals(listOf("", ""), listOf(action(MatchEnded, home = 1), action(MatchEnded, away = 1)).map { it.scoreText })
    }

    @Test
    fun todaySectionBecomesNotStartedResults() {
        val section = TodayEventSection(101, 0, "Süper Lig", "Türkiye", "TR", "TSL", null, listOf(
            TodayEvent(1013, "Trabzonspor", "Göztepe", true, 1_700_000_000, 3, true, "beIN"),
            TodayEvent(1014, "Fenerbahçe", "Hatayspor", false, 1_700_000_900, 1, false, null)))
        val results = section.toEventResultList(eventTypeId = 1)
        // Each row starts as NS 0-0 with finished 0. The section's null priority becomes 997, and
        // each event's flags, start time and stream service pass through unchanged.
        assertEquals(EventResult(LiveScoreInfo(null, ScoreInfo("NS", 0, 0), null), null, 1013, "Trabzonspor", "Göztepe",
            "Süper Lig", "TSL", 997, "Türkiye", 1, 3, 1_700_000_000, true, "beIN", false, 0), results[0])
        assertEquals(listOf(1014, "Hatayspor", 997, null), results[1].run { listOf(id, awayTeamName, leaguePriority, liveStreamServiceName) })
        assertEquals(5, section.copy(leaguePriority = 5).toEventResultList(2)[0].leaguePriority)
    }
}
