/*
 * A single shared, argument-free function object whose every call returns false.
 */
package app.predicate

internal object ConstantFalseLambda : () -> Boolean {
    override fun invoke(): Boolean = false
}
