/*
 * Provides one shared handler that accepts any HandlerInput and does nothing with it.
 */
package app.handler

import app.input.HandlerInput

internal object HandlerHolder {
    private object NoOpHandler : (HandlerInput) -> Unit {
        override fun invoke(it: HandlerInput) {
            // Do nothing
        }
    }

    @JvmField
    internal val noOpHandler: (HandlerInput) -> Unit = NoOpHandler
}
