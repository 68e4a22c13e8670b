package result

/**
 * Result of the feedback call: SuccessResult, FailureResult, ErrorResult or FeedbackLoadingResult.
 */
sealed class Result

typealias Result2 = Result
