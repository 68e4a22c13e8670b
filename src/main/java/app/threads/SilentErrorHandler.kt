package app.threads

/**
 * Error handler that deliberately doesn't propagate the throwable
 * reported.
 *
 * @see SilentErrorHandler.ignoreError
 */
internal object SilentErrorHandler : (Throwable) -> Unit {

    /**
     * Every throwable passed here is dropped, never logged or rethrown.
     */
    override fun invoke(throwable: Throwable) {
        ignoreError(throwable)
    }

    /**
     * Intentionally swallows errors.
     *
     * @param ignored error to be ignored
     */
    fun ignoreError(ignored: Throwable) {

    }
}
