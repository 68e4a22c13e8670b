package app.ui3

/**
 * A lambda that does nothing.
 */
object NoOpAction : () -> Unit {
    /**
     * Shared singleton, so passing it allocates no new lambda per call.
     */
    override fun invoke() {
        // No-op
    }
}
