package app.ui3

/**
 * A lambda that does nothing.
 */
object NoOpCallback : () -> Unit {
    /**
     * Behaves exactly like NoOpAction; either fits wherever a () -> Unit is expected.
     */
    override fun invoke() {
        // No-op
    }
}
