package extensions

import android.os.SystemClock
import android.view.View

/**
 * The app's click helper for plain views.
 */
object ViewClicks {
    /**
     * Sets a click listener on view that ignores taps within intervalMs of the last one it let
     * through, so a double tap acts once.
     */
    fun setSingleClickListener(view: View, intervalMs: Long, onClick: () -> Unit) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // With intervalMs 600, taps at 1000 and 1400 ms act once, and a tap at 1700 acts
            // again.
            if (lastClick == 0L || now - lastClick >= intervalMs) {
                lastClick = now
                onClick()
            }
        }
    }
}
