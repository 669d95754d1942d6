package app.input

/**
 * What a handler is given; the no-op handler ignores it.
 */
interface HandlerInput
