/*
 * Reports a feedback result as a success code, which defaults to 1, plus a description.
 */
package belnoza

data class FeedbackStatus(
    val success: Int = 1,
    val description: String
)
