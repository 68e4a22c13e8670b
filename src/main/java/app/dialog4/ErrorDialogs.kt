/*
 * Builds the error dialog configuration with a red warning image, a cross close action and one
 * primary button, filled from the caller's title, optional description and button text.
 */
package app.dialog4

import com.zalrozo.common.ui.dialog.compose.ComposeAction
import com.zalrozo.common.ui.dialog.compose.ComposeDialogCloseAction
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import com.brabedor.datatransferapp.filesharing.R

object ErrorDialogs {

    fun createErrorDialog(
        title: String,
        description: String?,
        actionText: String
    ): ComposeDialogConfiguration.ErrorDialog {
        return ComposeDialogConfiguration.ErrorDialog(
            primaryAction = ComposeAction(actionText, "error_dialog", "error_dialog"),
            title = title,
            description = description,
            mainImage = R.drawable.ic_warning_red,
            composeDialogCloseAction = ComposeDialogCloseAction(R.drawable.ic_cross, "error_dialog", "error_dialog")
        )
    }
}
