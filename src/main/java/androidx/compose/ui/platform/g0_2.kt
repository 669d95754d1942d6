package androidx.compose.ui.platform

import android.os.SystemClock
import android.view.View

/**
 * The app's own click helper, in the package and under the name that its caller (SearchView)
 * gives it.
 */
object g0_2 {
    /**
     * Sets a click listener on view that ignores taps within intervalMs of the last one it let
     * through, so a double tap acts once.
     */
    fun a0(view: View, intervalMs: Long, onClick: () -> Unit) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick >= intervalMs) {
                lastClick = now
                onClick()
            }
        }
    }
}
