/*
 * A shared object whose invoke does nothing and returns Unit.
 */
package app.dialogs2

object EmptyUnitCallback : () -> Unit {
    override fun invoke() = Unit
}
