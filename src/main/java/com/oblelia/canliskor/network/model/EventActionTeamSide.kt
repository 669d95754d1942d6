package com.oblelia.canliskor.network.model

import com.squareup.moshi.Json

/**
 * Json names are the wire values; only Away changes the goal text layout.
 */
enum class EventActionTeamSide {
    @Json(name = "away")
    Away,
    @Json(name = "home")
    Home
}
