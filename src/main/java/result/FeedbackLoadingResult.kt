package result

/**
 * Emitted before the feedback request runs.
 */
object FeedbackLoadingResult : Result()
