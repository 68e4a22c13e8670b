/*
 * Supplies the Compose content of the feedback activity. Mode 0 reads the view model's UI state,
 * passes its fields and callbacks to the feedback screen, and overlays a loading indicator and a
 * dialog when the state asks for them. Any other mode wraps a mode 0 instance in the app theme.
 */
package app.feedback

import app.mainfragment.ActionLambda
import androidx.compose.runtime.Composer
import com.zalrozo.beam.dashboard.activities.feedback.FeedbackActivity
import com.zalrozo.beam.dashboard.activities.feedback.FeedbackViewModel
import app.share.ui.ComposeHelpers
import screen.AwaitHelper
import app.theme4.AppTheme
import app.ui.screens.ScreenComposables

/**
 * Compose content of [FeedbackActivity].
 *
 * - mode 0 shows the feedback screen built from the view model's UI state,
 *   plus the loading indicator and the dialog when the state asks for them.
 * - other modes wrap the mode 0 content in the app theme.
 */
class FeedbackScreenContent(
    val activity: FeedbackActivity,
    val mode: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        Content(composer, changedFlags)
    }

    fun Content(composer: Composer, changedFlags: Int) {
        when (mode) {
            0 -> {
                // Both branches skip only when the masked flags equal 2 and the composer allows
                // skipping.
                if ((changedFlags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val windowSizeClass = ComposeHelpers.rememberWindowSizeClass(composer)

                // The state is observed through the composer, so any new FeedbackUiState
                // recomposes this block. Each field is then read from that one value.
                val uiStateValue = b0.h_2.I(FeedbackActivity.getViewModel(activity).asState(), composer)
                val message = (uiStateValue.value as FeedbackUiState).message
                val email = (uiStateValue.value as FeedbackUiState).email
                val attachLogs = (uiStateValue.value as FeedbackUiState).attachLogs
                val isSubmitButtonEnabled = (uiStateValue.value as FeedbackUiState).isSubmitButtonEnabled

                val viewModel = activity.viewModelLazy.value as FeedbackViewModel
                // Text edits use FeedbackTextChangeRef: mode 0 sets the email and mode 1 sets the
                // message. FeedbackActionRef mode 0 applies a fixed state reducer, and mode 1
                // launches FeedbackLoader.
                AwaitHelper.showFeedbackScreen(
                    message,
                    email,
                    attachLogs,
                    isSubmitButtonEnabled,
                    windowSizeClass.width,
                    ActionLambda(activity, 0x08),
                    FeedbackTextChangeRef(viewModel, 0),
                    FeedbackActionRef(viewModel, 0),
                    FeedbackTextChangeRef(viewModel, 1),
                    FeedbackActionRef(viewModel, 1),
                    composer,
                    0,
                )

                // The group keeps the slot layout stable whether or not the loading indicator is
                // emitted.
                composer.startReplaceableGroup(-153831578)
                if ((uiStateValue.value as FeedbackUiState).loading) {
                    ComposeHelpers.showOptionalAction(null, null, composer, 0, 3)
                }
                composer.endReplaceableGroup()

                // A dialog is shown only while the state holds a non-null configuration.
                val dialog = (uiStateValue.value as FeedbackUiState).dialogConfiguration
                if (dialog != null) {
                    ScreenComposables.showConfigDialog(dialog, composer, 8)
                }
            }
            else -> {
                if ((changedFlags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // A fresh mode 0 instance goes through y.d_2.v with a fixed key as the themed
                // content.
                AppTheme.ThemedContent(
                    y.d_2.v(composer, -557467380, FeedbackScreenContent(activity, 0)),
                    composer,
                    6,
                )
            }
        }
    }
}
