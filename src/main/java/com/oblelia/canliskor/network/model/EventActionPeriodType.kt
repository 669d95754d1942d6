package com.oblelia.canliskor.network.model

import com.squareup.moshi.Json

/**
 * The Json names are the wire values this enum is read from; renaming them breaks parsing of those
 * values.
 */
enum class EventActionPeriodType {
    @Json(name = "regular_period")
    RegularPeriod,
    @Json(name = "overtime")
    Overtime,
    @Json(name = "penalties")
    Penalties,
    @Json(name = "half_period")
    HalfPeriod,
    @Json(name = "full_period")
    FullPeriod,
}
