/*
 * A shared no-op function object that returns Unit.
 */
package app.lambdas

internal object UnitAction : () -> Unit {
    override fun invoke() = Unit
}
