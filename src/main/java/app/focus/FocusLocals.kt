package app.focus

// Compose's FocusAwareInputModifier is internal to Compose UI, so the local is typed by the
// public interface that it provides itself through.
import androidx.compose.ui.modifier.ModifierLocalProvider
import androidx.compose.ui.modifier.modifierLocalOf

object FocusLocals {

    /**
     * The default factory always returns null, so nothing is provided until overridden.
     */
    private object FocusLocalDefault : (() -> ModifierLocalProvider<RotaryScrollEvent>?) {
        override fun invoke(): ModifierLocalProvider<RotaryScrollEvent>? {
            return null
        }
    }

    val focusLocal = modifierLocalOf(
        FocusLocalDefault
    )
}
