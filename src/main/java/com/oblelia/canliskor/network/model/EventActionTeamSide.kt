package com.oblelia.canliskor.network.model

import com.squareup.moshi.Json as j_2

/**
 * j_2 names are the wire values; only Away changes the goal text layout.
 */
enum class EventActionTeamSide {
    @j_2(name = "away")
    Away,
    @j_2(name = "home")
    Home
}
