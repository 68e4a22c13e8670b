/*
 * Holds the feedback screen state and builds its result dialogs. showDialog turns a success or
 * error outcome into a dialog configuration stored in state, and each dialog's button clears that
 * field again, so state holds at most one dialog. isValidFeedback checks the name and email
 * fields; the companion exposes the same check for callers holding the model.
 */
package com.zalrozo.beam.dashboard.activities.feedback

import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.zalrozo.common.ui.view_model.BaseViewModel
import com.brabedor.datatransferapp.filesharing.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dashboard.DashboardRepository
import app.dialogs2.ButtonStyle
import dispatch.Dispatcher
import app.navigation.UiEvent
import feedback.DialogType
import feedback.FeedbackDialogProvider
import app.feedback.FeedbackUiState
import java.util.regex.Pattern
import javax.inject.Inject
import app.feedback.StringResourceProvider
import validation.EmailValidator

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    val stringResource: StringResourceProvider,
    val dispatcher: Dispatcher,
    val dashboardRepository: DashboardRepository,
    private val feedbackDialogProvider: FeedbackDialogProvider,
    private val emailValidator: EmailValidator
) : BaseViewModel<FeedbackUiState, UiEvent>(0) {

    /**
     * Both branches build a title, a message and one filled button; they differ only in strings,
     * icon and dialog kind, SimpleDialog versus ErrorDialog.
     */
    internal fun showDialog(dialogType: DialogType) {
        val config: DialogConfiguration = when (dialogType) {
            DialogType.SUCCESS -> {
                // The click handler closes the dialog by setting dialogConfiguration to null;
                // nothing else in the form state is changed.
                val onClick: () -> Unit = { updateState { copy(dialogConfiguration = null) } }
                val strings = feedbackDialogProvider.stringResource
                val title = strings.getString(R.string.feedback, *emptyArray<Any>())
                val message = strings.getString(R.string.sent_successfully)
                val buttonText = strings.getString(com.ironsource.sdk.mediation.R.string.ok)
                val action = Action(buttonText, ButtonStyle.FILLED, onClick)
                DialogConfiguration.SimpleDialog(title = title, mainImage = R.drawable.ic_check_with_circle,
                    description = message, primaryAction = action)
            }
            DialogType.ERROR -> {
                val onClick: () -> Unit = { updateState { copy(dialogConfiguration = null) } }
                val strings = feedbackDialogProvider.stringResource
                val title = strings.getString(R.string.error_exclamation, *emptyArray<Any>())
                val message = strings.getString(R.string.network_error_description)
                val buttonText = strings.getString(R.string.close)
                val action = Action(buttonText, ButtonStyle.FILLED, onClick)
                DialogConfiguration.ErrorDialog(title = title, mainImage = R.drawable.ic_warning_red,
                    description = message, primaryAction = action)
            }
        }
        updateState { copy(dialogConfiguration = config) }
    }

    internal fun isValidFeedback(name: String, email: String): Boolean {
        if (name.isBlank() || email.isBlank()) {
            return false
        }
        // Local part, domain, then one or more 2-3 character suffixes
        val emailPattern = "^([\\w.\\-]+)@([\\w\\-]+)((\\.(\\w){2,3})+)$"
        val pattern = Pattern.compile(emailPattern)
        val matcher = pattern.matcher(email)

        // matches() requires the whole string to fit the pattern, so leading or trailing spaces
        // make the email invalid.
        return matcher.matches()
    }

    /**
     * Starts with two empty strings, three false flags and no dialog.
     */
    override fun initialize() = FeedbackUiState("", "", false, false, false, null)

    /** The screen state, for readers outside the view model. */
    val uiState get() = asState()

    companion object {
        /** The check the form runs on each edit: see [isValidFeedback]. */
        fun isValidFeedback(model: FeedbackViewModel, name: String, email: String): Boolean =
            model.isValidFeedback(name, email)
    }
}
