package app.focus

// Compose's FocusDirectedInputEvent, which these events stand for, is internal to Compose UI,
// so they are typed by its public supertype, Any.
class RotaryScrollFilter(
    private val predicate: ((RotaryScrollEvent) -> Boolean)
) : ((Any) -> Boolean) {

    override operator fun invoke(event: Any): Boolean {

        // Any other event is a dispatch error; error() throws IllegalStateException.
        if (event !is RotaryScrollEvent) {
            error("FocusAwareEvent is dispatched to the wrong FocusAwareParent.")
        }

        return predicate.invoke(event)
    }
}
