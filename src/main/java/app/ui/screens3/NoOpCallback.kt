/*
 * Invoking this object has no effect; it fills () -> Unit parameters.
 */
package app.ui.screens3

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
