package interaction

/**
 * Refers to the Press it ends; PressStateCollector removes that press.
 */
class PressCancel(val press: Press) : Interaction
