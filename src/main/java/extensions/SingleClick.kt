package extensions

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Taps closer together than this are taken as one. */
private const val SINGLE_CLICK_INTERVAL_MS = 600L

/**
 * Like clickable, but a second tap within the interval is ignored, so a double tap does not
 * navigate twice.
 */
fun Modifier.clickableSingle(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    // An array, so updating the time does not trigger recomposition. remember keeps it across
    // recompositions.
    val lastClick = remember { longArrayOf(0L) }
    clickable(enabled = enabled) {
        val now = SystemClock.elapsedRealtime()
        // Zero means no tap yet. elapsedRealtime is monotonic, so changing the wall clock cannot
        // block taps.
        if (lastClick[0] == 0L || now - lastClick[0] >= SINGLE_CLICK_INTERVAL_MS) {
            lastClick[0] = now
            onClick()
        }
    }
}
