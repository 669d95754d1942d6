package callbacks

/**
 * The search field's pending callback; SearchView removes it before watching the text again.
 */
object SearchCallback : Runnable {
    /**
     * Does nothing when run. As a single object, it can be removed by identity.
     */
    override fun run() = Unit
}
