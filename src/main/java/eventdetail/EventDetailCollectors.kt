package eventdetail

/** The event detail dialog's names for the collectors of its timeline and of the companion button. */
typealias EventFlowCollector = app.eventdetail.ActionListCollector

/**
 * Aliases only; both names denote the same types.
 */
typealias MainFlowCollector = app.eventdetail.ActionStateCollector
