package interaction

/**
 * Something that happened to a component: pressed, focused or hovered, and the ends of those.
 */
interface Interaction

/**
 * These are not data classes, so each instance is distinct, and Unfocus and Exit name the exact
 * one they end.
 */
class Press : Interaction

class Focus : Interaction

/** Ends the given Focus. */
class Unfocus(val focus: Focus) : Interaction

class Enter : Interaction

/** Ends the given Enter. */
class Exit(val enter: Enter) : Interaction
