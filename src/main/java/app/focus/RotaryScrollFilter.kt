package app.focus

// Compose's FocusDirectedInputEvent, which these events stand for, is internal to Compose UI,
// so they are typed by its public supertype.
import kotlin.Any as b_2

class RotaryScrollFilter(
    private val predicate: ((RotaryScrollEvent) -> Boolean)
) : ((b_2) -> Boolean) {

    override operator fun invoke(event: b_2): Boolean {

        // Any other b_2 subtype is a dispatch error; error() throws IllegalStateException.
        if (event !is RotaryScrollEvent) {
            error("FocusAwareEvent is dispatched to the wrong FocusAwareParent.")
        }

        return predicate.invoke(event)
    }
}
