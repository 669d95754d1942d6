package com.oblelia.canliskor.network.model

import androidx.annotation.DrawableRes
import com.oblelia.canliskor.R
import com.squareup.moshi.Json

/**
 * The Json names are the wire values; every constant must also be handled in the exhaustive whens
 * over this type.
 */
enum class EventActionType {
    @Json(name = "match_started")
    MatchStarted,
    @Json(name = "corner_kick")
    CornerKick,
    @Json(name = "score_change")
    ScoreChange,
    @Json(name = "yellow_card")
    YellowCard,
    @Json(name = "yellow_red_card")
    YellowRedCard,
    @Json(name = "red_card")
    RedCard,
    @Json(name = "period_score")
    PeriodScore,
    @Json(name = "match_ended")
    MatchEnded;

    @DrawableRes
    fun getIconRes(): Int = when (this) {
        MatchStarted -> R.drawable.ic_goal
        MatchEnded -> R.drawable.ic_goal
        PeriodScore -> R.drawable.ic_goal
        ScoreChange -> R.drawable.ic_goal
        YellowCard -> R.drawable.ic_yellow_card
        YellowRedCard -> R.drawable.ic_red_card
        CornerKick -> R.drawable.ic_corner_flag
        RedCard -> R.drawable.ic_red_card
    }
}

/** The icon of an action, as the timeline rows read it. */
val EventActionType.iconRes: Int
    @DrawableRes get() = getIconRes()
