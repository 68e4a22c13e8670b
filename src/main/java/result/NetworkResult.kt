package result

/**
 * Result of the configuration call: InitialResult, ValueResult, HttpErrorResult or FailedResult.
 */
sealed class NetworkResult
