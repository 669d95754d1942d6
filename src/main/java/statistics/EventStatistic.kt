package statistics

/**
 * One statistic of an event, with the home and away values.
 */
data class EventStatistic(val type: StatTeam, val homeValue: Int, val awayValue: Int)

/**
 * Three statistics, matching the possession, shots on goal and yellow cards texts of the event
 * detail dialog.
 */
enum class StatTeam {
    POSSESSION_PCT, SHOTS_ON_GOAL, YELLOW_CARDS
}
