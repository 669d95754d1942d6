/*
 * Serializable date option that keeps the date as text with an integer default marker.
 */
package com.oblelia.canliskor.network.model

import java.io.Serializable

data class RemoteDateFilter(
    val date: String,
    val isDefault: Int
) : Serializable
