package app.result

/** The outcome of a network call: SuccessResult, ErrorResult or FailureResult. */
sealed class NetworkResult
