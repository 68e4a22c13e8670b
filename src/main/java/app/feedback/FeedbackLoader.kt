package app.feedback

import androidx.compose.ui.platform.s3_2
import com.zalrozo.beam.dashboard.activities.feedback.FeedbackViewModel
import com.brabedor.datatransferapp.filesharing.R
import f3.AndroidLocale
import f3.LocaleProvider

class FeedbackLoader(
    private val viewModel: FeedbackViewModel,
) {
    /**
     * Sends the current email, message and log choice, then forwards every result the repository
     * emits.
     */
    suspend fun load() {
        val repository = viewModel.dashboardRepository
        val email = viewModel.uiState.value.email
        val message = viewModel.uiState.value.message
        val attachLogs = viewModel.uiState.value.attachLogs
        val title = viewModel.stringResource.getString(R.string.feedback)
        val platformLocale = LocaleProvider.current().primary().platformLocale
        // Uppercasing uses the platform locale, so locale-specific case rules apply; a non-Android
        // locale fails the cast.
        val appName = title.uppercase((platformLocale as AndroidLocale).javaLocale)
        val feedbackResult = repository.sendFeedback(email, message, appName, attachLogs)

        // Suspends until the result flow completes.
        feedbackResult.collect(s3_2(viewModel, 9))
    }
}
