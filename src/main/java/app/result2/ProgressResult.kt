package app.result2

/**
 * Loading progress in percent.
 */
data class ProgressResult(val percentage: Float) : ContactsResult()
