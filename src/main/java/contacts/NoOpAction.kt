/*
 * Shared no-argument action that does nothing, for places where a callback is required.
 */
package contacts

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
