package com.oblelia.canliskor.ui.eventdetail.view

/**
 * The screen from which the companion app is opened.
 */
enum class Origin {
    /**
     * The only value, so every request names the event detail screen.
     */
    EVENT_DETAIL
}
