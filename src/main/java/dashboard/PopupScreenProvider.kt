package dashboard

import kotlinx.coroutines.flow.Flow

/** Sends the feedback form to the app's backend (FeedbackReporter does). */
interface PopupScreenProvider {
    /**
     * Sends [userMessage] with the sender's [title] (their email) and the form's [source]; with
     * [sendLogs] the app's log file goes along. The flow reports loading, then the outcome.
     */
    suspend fun sendFeedback(title: String, userMessage: String, source: String, sendLogs: Boolean): Flow<Any?>
}
