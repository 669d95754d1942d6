/*
 * Serializable live-match snapshot pairing a score with nullable play time and stoppage.
 */
package com.oblelia.canliskor.network.model

import java.io.Serializable

data class LiveScoreInfo(
    val playTime: Int?,
    val score: ScoreInfo,
    val stoppage: Int?
) : Serializable
