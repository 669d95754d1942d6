/*
 * A shared singleton function that takes no arguments and always returns false.
 */
package app.predicate

internal object ConstantFalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
