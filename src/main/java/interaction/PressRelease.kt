package interaction

/**
 * Refers to the Press it ends; PressStateCollector removes that press.
 */
class PressRelease(val press: Press) : Interaction
