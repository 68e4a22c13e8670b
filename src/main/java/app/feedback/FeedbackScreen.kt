/*
 * Holds every argument of a feedback screen call so that the same call can be replayed later with
 * a composer.
 */
package app.feedback

import androidx.compose.runtime.Composer
import screen.AwaitHelper
import app.ui3.WindowSizeClass

/**
 * Recomposes the feedback screen with the arguments it was last called with.
 */
class FeedbackScreen(
    val message: String,
    val email: String,
    val attachLogs: Boolean,
    val isSubmitEnabled: Boolean,
    val windowSize: WindowSizeClass,
    val onBackClick: () -> Unit,
    val onEmailChanged: (String) -> Unit,
    val onAttachLogsToggle: () -> Unit,
    val onMessageChanged: (String) -> Unit,
    val onSubmit: () -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {

    /**
     * The changedFlags argument is ignored. The flags captured at construction are used instead.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Before the stored changed value goes through xu.ChangedFlags.Y, its lowest bit is set
        // with or 1.
        AwaitHelper.showFeedbackScreen(
            message,
            email,
            attachLogs,
            isSubmitEnabled,
            windowSize,
            onBackClick,
            onEmailChanged,
            onAttachLogsToggle,
            onMessageChanged,
            onSubmit,
            composer,
            xu.ChangedFlags.Y(changed or 1),
        )
    }
}
