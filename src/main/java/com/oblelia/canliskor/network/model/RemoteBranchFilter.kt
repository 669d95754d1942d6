/*
 * Serializable filter entry whose URL-style slug is computed from its name on each access.
 */
package com.oblelia.canliskor.network.model

import java.io.Serializable
import com.oblelia.canliskor.ObleliaApp

data class RemoteBranchFilter(
    val id: Int,
    val name: String,
    val icon: String?,
    val isDefault: Int
) : Serializable {
    /**
     * Lowercases with the app locale, then replaces each space with a hyphen, so "Table Tennis"
     * becomes "table-tennis".
     */
    val slug: String get() = name.lowercase(ObleliaApp.locale).replace(" ", "-")
}
