package app.feedback

import com.zalrozo.beam.dashboard.activities.feedback.FeedbackViewModel

/**
 * State reducer for the feedback form's text fields.
 *
 * @param text The raw string content of the field (email or message, depending on mode)
 * @param model the [FeedbackViewModel] used for [FeedbackViewModel.isValidFeedback]
 * @param mode controls which field is updated:
 *   - mode 0 → EMAIL field updated; message preserved
 *   - mode 1 → MESSAGE field updated; email preserved
 */
class UiStateUpdater(
    val text: String,
    val model: FeedbackViewModel,
    val mode: Int,
) : (FeedbackUiState) -> FeedbackUiState {
    override fun invoke(p1: FeedbackUiState): FeedbackUiState = reduce(p1)

    /**
     * Only the edited field and the button flag change. Loading, attachLogs and
     * dialogConfiguration are copied as they are. Validation pairs the new text with the other
     * field's current value. Every mode other than 0 edits the message.
     */
    fun reduce(current: FeedbackUiState): FeedbackUiState =
        when (mode) {
            // EMAIL mode — email typed, validate against current message
            0 -> current.copy(
                email = text,
                isSubmitButtonEnabled =
                    FeedbackViewModel.isValidFeedback(model, current.message, text),
            )

            // MESSAGE mode — message typed, validate against current email
            else -> current.copy(
                message = text,
                isSubmitButtonEnabled =
                    FeedbackViewModel.isValidFeedback(model, text, current.email),
            )
        }
}
