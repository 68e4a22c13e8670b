/*
 * Shared do-nothing callback, for slots that need a () -> Unit.
 */
package contacts

private object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
