package ra

/**
 * The type of MainActivity's navigator field.
 */
interface Navigator
