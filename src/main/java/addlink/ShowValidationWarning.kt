/*
 * Builds a warning dialog for a failed input check and sends it to the view model as a navigation
 * event, then re-enables the action button. The instance is a function of a CoroutineScope, so it
 * runs inside a coroutine, though the scope itself goes unused. The message argument is a string
 * resource id, resolved here into the dialog body.
 */
package addlink

import app.mainfragment.ActionLambda
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel
import com.zalrozo.common.ui.dialog.compose.ComposeAction
import com.zalrozo.common.ui.dialog.compose.ComposeDialogCloseAction
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import com.zalrozo.common.ui.dialog.compose.MainImageSize
import com.brabedor.datatransferapp.filesharing.R
import result2.Destination
import dialogs.MultiIteratorBuilderHost
import kotlinx.coroutines.CoroutineScope
import app.intent.PopupDestination
import result.NavigationState

class ShowValidationWarning(
    private val model: AddLinkScreenViewModel,
    private val message: Int,
) : (CoroutineScope) -> Unit {
    override operator fun invoke(p1: CoroutineScope) {
        val strings = model.stringResource
        val title = strings.format(R.string.lb_warning)
        val description = strings.getString(message)
        // Warning dialog with a single close button
        val resources = model.popupProvider as MultiIteratorBuilderHost
        val closeLabel = resources.strings.format(R.string.close)
        val mainButton = ComposeAction(closeLabel, "validation_dismiss_key", "validation_dismiss_action")
        val closeAction = ComposeDialogCloseAction(R.drawable.ic_cross, null, "")
        val dialog = ComposeDialogConfiguration.WarningDialog(
            mainButton,
            title,
            description,
            R.drawable.ic_warning_yellow,
            MainImageSize(),
            null,
            closeAction,
        )
        val destination = PopupDestination(dialog) as Destination
        // The event is sent before the state update, so the dialog is requested before the button
        // state changes.
        model.sendEvent(ActionLambda(NavigationState(destination, false), 25))
        // enableActionButton sets isActionButtonEnabled back to true after the warning is shown.
        model.updateState(AddLinkLambda.enableActionButton)
    }
}
