package app.feedback

import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

/**
 * UI state of the feedback screen.
 */
data class FeedbackUiState(
    val email: String,
    val message: String,
    val isSubmitButtonEnabled: Boolean,
    val attachLogs: Boolean,
    val loading: Boolean,
    val dialogConfiguration: DialogConfiguration?,
)
