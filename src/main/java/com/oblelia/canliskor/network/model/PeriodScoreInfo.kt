/*
 * Serializable per-period result holding numeric home and away scores plus two text labels.
 */
package com.oblelia.canliskor.network.model

import java.io.Serializable

data class PeriodScoreInfo(
    val awayScore: Int,
    val homeScore: Int,
    val part: String,
    val score: String
) : Serializable
