/*
 * Lists three error categories: Network, General and NoData.
 */
package com.oblelia.canliskor.ui.error.model

enum class ErrorType {
    Network, General, NoData
}
