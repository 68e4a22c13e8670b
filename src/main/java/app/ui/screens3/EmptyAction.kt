/*
 * Shared callback that does nothing, for any slot requiring a () -> Unit.
 */
package app.ui.screens3

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
