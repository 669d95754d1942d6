/*
 * Serializable score holding a status string and the current home and away counts.
 */
package com.oblelia.canliskor.network.model

import java.io.Serializable

data class ScoreInfo(
    val status: String,
    val currentScoreHome: Int,
    val currentScoreAway: Int
) : Serializable
