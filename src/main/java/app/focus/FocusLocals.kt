package app.focus

// Compose's FocusAwareInputModifier is internal to Compose UI, so the local is typed by the
// public interface that it provides itself through.
import androidx.compose.ui.modifier.ModifierLocalProvider as a_2
import androidx.compose.ui.modifier.modifierLocalOf

object FocusLocals {

    /**
     * The default factory always returns null, so nothing is provided until overridden.
     */
    private object FocusLocalDefault : (() -> a_2<RotaryScrollEvent>?) {
        override fun invoke(): a_2<RotaryScrollEvent>? {
            return null
        }
    }

    val focusLocal = modifierLocalOf(
        FocusLocalDefault
    )
}
