/*
 * Four possible result sides: home, draw, away, and Pending.
 */
package com.oblelia.canliskor.network.model

enum class WinnerSide {
    Home, Draw, Away, Pending
}
