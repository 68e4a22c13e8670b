/*
 * A single shared callback whose invoke does nothing at all.
 */
package app.dialogs2

object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
