/*
 * Holds one timeline action of a match and turns it into display text. getInfoText picks a
 * localized string by type, then by periodType, then by isFootball and period. getPlayerText
 * builds the player line. Both can append scoreText, which is non-empty only when both scores are
 * present. Only MatchStarted, PeriodScore and MatchEnded produce info text.
 */
package com.oblelia.canliskor.network.model

import android.content.Context
import com.oblelia.canliskor.R

data class EventActionModel(
    val type: EventActionType,
    val team: EventActionTeamSide?,
    val periodType: EventActionPeriodType?,
    val period: String?,
    val eventTime: Int?,
    val stoppageTime: Int?,
    val homeScore: Int?,
    val awayScore: Int?,
    val playerName: String?
) {
    /**
     * The whens over type and periodType have no else branch, so a new enum constant must be
     * handled here before this compiles. Example: PeriodScore with RegularPeriod, football and
     * period "2" gives the game-ended extra text, while period "1" gives the half-time text.
     */
    fun getInfoText(isFootball: Boolean, context: Context): String = when (type) {
        EventActionType.MatchStarted -> context.getString(R.string.event_action_game_started_text)
        EventActionType.PeriodScore -> {
            when (periodType) {
                EventActionPeriodType.Penalties -> context.getString(R.string.event_detail_penalties_text)
                EventActionPeriodType.Overtime -> {
                    if (isFootball) {
                        // For football overtime, any non-null period gives the overtime half-time
                        // text. A null period appends the score instead, e.g. homeScore 2 and
                        // awayScore 1 give the overtime text followed by " (2-1)".
                        if (period != null) {
                            context.getString(R.string.event_detail_overtime_ht_text)
                        } else {
                            "${context.getString(R.string.event_detail_overtime_ms_text)} $scoreText"
                        }
                    } else {
                        if (period != null) {
                            // period fills the format argument of this string as it stands, with
                            // no parsing.
                            context.getString(R.string.event_detail_overtime_text, period)
                        } else {
                            context.getString(R.string.event_detail_overtime_result_text)
                        }
                    }
                }
                EventActionPeriodType.RegularPeriod -> {
                    if (isFootball) {
                        if (period == "2") {
                            context.getString(R.string.event_action_game_ended_extra_text)
                        } else {
                            context.getString(R.string.event_detail_half_time_text)
                        }
                    } else {
                        // A null period is formatted as "0", so this string always gets an
                        // argument.
                        context.getString(R.string.event_action_period_ended_args_text, period ?: "0")
                    }
                }
                EventActionPeriodType.HalfPeriod -> context.getString(R.string.event_detail_half_time_text)
                EventActionPeriodType.FullPeriod -> context.getString(R.string.event_action_game_ended_extra_text)
                // With no periodType, football gets the plain period-ended text and other sports
                // get the numbered one, like RegularPeriod.
                null -> {
                    if (isFootball) {
                        context.getString(R.string.event_action_period_ended_text)
                    } else {
                        context.getString(R.string.event_action_period_ended_args_text, period ?: "0")
                    }
                }
            }
        }
        EventActionType.MatchEnded -> {
            when (periodType) {
                EventActionPeriodType.RegularPeriod -> context.getString(R.string.event_action_game_ended_text)
                EventActionPeriodType.Overtime -> {
                    if (isFootball) {
                        "${context.getString(R.string.event_detail_overtime_ms_text)} $scoreText"
                    } else {
                        context.getString(R.string.event_detail_overtime_ms_text)
                    }
                }
                // If either score is null, scoreText is "", which leaves a trailing space after
                // the penalties text.
                EventActionPeriodType.Penalties -> "${context.getString(R.string.event_detail_penalties_text)} $scoreText"
                EventActionPeriodType.HalfPeriod -> context.getString(R.string.event_action_game_ended_extra_text)
                EventActionPeriodType.FullPeriod -> context.getString(R.string.event_action_game_ended_extra_text)
                null -> context.getString(R.string.event_action_game_ended_text)
            }
        }
        // These types show no info line; their row text comes only from getPlayerText.
        EventActionType.CornerKick, EventActionType.ScoreChange, EventActionType.YellowCard, EventActionType.YellowRedCard, EventActionType.RedCard -> ""
    }

    /**
     * A null playerName becomes "", so the card types can return an empty string.
     */
    fun getPlayerText() = playerName.orEmpty().let { text ->
        when (type) {
            EventActionType.MatchStarted -> ""
            EventActionType.YellowCard -> text
            EventActionType.YellowRedCard -> text
            EventActionType.RedCard -> text
            EventActionType.CornerKick -> ""
            // For an Away goal the score comes first, as "(1-2) Name". Home or a null team puts it
            // after, as "Name (1-2)".
            EventActionType.ScoreChange -> if (team == EventActionTeamSide.Away) {
                "$scoreText $text"
            } else {
                "$text $scoreText"
            }
            EventActionType.PeriodScore -> ""
            EventActionType.MatchEnded -> ""
        }
    }

    /**
     * This is recomputed on every read. Only when both scores are non-null does it give
     * "(home-away)"; otherwise it gives "".
     */
    val scoreText: String
        get() = if (homeScore != null && awayScore != null) {
             "($homeScore-$awayScore)"
        } else {
            ""
        }
}

/** The player line of an action, as the timeline rows read it. */
val EventActionModel.playerText: String get() = getPlayerText()
