/*
 * Holds the feedback screen state and builds the result dialog for a feedback step. showDialog
 * maps SENT to an info dialog whose button sets closeScreen, which FeedbackActivity watches in
 * order to finish. FAILED maps to an error dialog whose button only clears the dialog, so the user
 * stays on the form. Dialog strings come from the dialog provider's string resource, not the
 * injected one.
 */
package com.zalrozo.beam.clone.presentation.feedback

import com.brabedor.datatransferapp.filesharing.R
import dialog.ButtonAction
import dialog.ButtonStyle
import dialog.DialogContent
import dialog.ErrorDialogContent
import dialog.InfoDialogContent
import dialogprovider.DialogProvider
import feedbackdata.FeedbackRepository
import feedbackstate.FeedbackState
import feedbackstate.FeedbackStep
import logging.EventLogger
import strings.StringResource
import validation.EmailValidator
import viewmodel.AbstractViewModel

class FeedbackViewModel(
    private val stringResource: StringResource,
    private val dispatcher: EventLogger,
    private val feedbackRepository: FeedbackRepository,
    private val feedbackDialogProvider: DialogProvider,
    private val emailValidator: EmailValidator,
) : AbstractViewModel<FeedbackState>() {

    private fun showDialog(step: FeedbackStep) {
        // Each branch builds a title, a message and one filled button; the when has no else, so a
        // new FeedbackStep needs its own branch.
        val dialog: DialogContent = when (step) {
            FeedbackStep.SENT -> {
                // The lambda is stored, not run; closeScreen is set only when the button is
                // tapped.
                val onClick = { setState { copy(closeScreen = true) } }
                val strings = feedbackDialogProvider.stringResource
                val title = strings.getString(R.string.feedback_sent_title)
                val message = strings.getString(R.string.feedback_sent_message)
                val buttonLabel = strings.getString(R.string.feedback_sent_button)
                val button = ButtonAction(buttonLabel, ButtonStyle.FILLED, onClick)
                InfoDialogContent(title = title, iconRes = R.drawable.ic_dialog_info, message = message, positiveButton = button)
            }
            FeedbackStep.FAILED -> {
                // Clearing the dialog through copy keeps every other field, so text already
                // entered stays in the form.
                val onClick = { setState { copy(dialog = null) } }
                val strings = feedbackDialogProvider.stringResource
                val title = strings.getString(R.string.feedback_failed_title)
                val message = strings.getString(R.string.feedback_failed_message)
                // The failure button uses the shared error-dialog label, not a feedback-specific
                // string.
                val buttonLabel = strings.getString(R.string.error_dialog_button)
                val button = ButtonAction(buttonLabel, ButtonStyle.FILLED, onClick)
                ErrorDialogContent(title = title, message = message, iconRes = R.drawable.ic_dialog_error, positiveButton = button)
            }
        }
        // Set after either branch, replacing any dialog already showing.
        setState { copy(dialog = dialog) }
    }

    /**
     * Two empty strings, three false flags and no dialog, in constructor order.
     */
    override fun createInitialState(): FeedbackState = FeedbackState("", "", false, false, false, null)

}
