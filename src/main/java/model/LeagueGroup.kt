package model

/**
 * The sticky header of one league's events: the country name, the league name (which may repeat
 * the country), the code the flag image is named by, and an optional date (yyyy-MM-dd).
 */
data class LeagueGroup(
    val name: String,
    val code: String,
    val flagCode: String,
    val extra: String? = null
)
