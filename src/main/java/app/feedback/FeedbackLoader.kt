/*
 * Sends the feedback held in the view model's UI state and turns the returned flow into loading
 * state and a result dialog. load reads the email, message and attach-logs flag, builds an
 * upper-cased app name from the feedback string resource, and calls sendFeedback. It then collects
 * the flow until it completes.
 */
package app.feedback

import feedback.DialogType
import com.zalrozo.beam.dashboard.activities.feedback.FeedbackViewModel
import com.brabedor.datatransferapp.filesharing.R
import result.FeedbackLoadingResult
import result.SuccessResult

class FeedbackLoader(
    private val viewModel: FeedbackViewModel,
) {
    suspend fun load() {
        val repository = viewModel.dashboardRepository
        // These values are read from the state once, when load runs, so later edits do not change
        // this request.
        val email = viewModel.uiState.value.email
        val message = viewModel.uiState.value.message
        val attachLogs = viewModel.uiState.value.attachLogs
        val title = viewModel.stringResource.stringResource.getString(R.string.feedback)
        val platformLocale = java.util.Locale.getDefault()
        // uppercase uses the device's default locale, so the same resource can give different text
        // under locales with special casing rules.
        val appName = title.uppercase(platformLocale)
        val feedbackResult = repository.sendFeedback(email, message, appName, attachLogs)

        feedbackResult.collect { result ->
            // Loading shows the progress; the outcome ends it with the sent or the error dialog.
            viewModel.updateState { copy(loading = result === FeedbackLoadingResult) }
            // Any result other than loading or success, including types not named here, shows the
            // error dialog.
            when (result) {
                FeedbackLoadingResult -> Unit
                is SuccessResult<*> -> viewModel.showDialog(DialogType.SUCCESS)
                else -> viewModel.showDialog(DialogType.ERROR)
            }
        }
    }
}
