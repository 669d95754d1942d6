package com.oblelia.canliskor.network.model

import com.squareup.moshi.Json as j_2

/**
 * The j_2 names are the wire values this enum is read from; renaming them breaks parsing of those
 * values.
 */
enum class EventActionPeriodType {
    @j_2(name = "regular_period")
    RegularPeriod,
    @j_2(name = "overtime")
    Overtime,
    @j_2(name = "penalties")
    Penalties,
    @j_2(name = "half_period")
    HalfPeriod,
    @j_2(name = "full_period")
    FullPeriod,
}
