/*
 * Builds a confirmation dialog with a red warning image and two actions side by side: a filled
 * primary button with the caller's text, and an outlined cancel button. Both click handlers are
 * passed straight from the caller, and a null description is passed through as it is.
 */
package app.theme2

import androidx.compose.runtime.Composable
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.ConfigurationDialog
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.brabedor.datatransferapp.filesharing.R
import app.dialogs2.ButtonStyle
import app.dialogs2.ButtonVariant
import app.share.ui.ComposeHelpers

@Composable
fun ConfirmationDialogContent(
    title: String,
    description: String?,
    primaryButtonText: String,
    onYesClick:  () -> Unit,
    onNegativeClick: () ->  Unit
) {
    ConfigurationDialog(
        dialogConfiguration = DialogConfiguration.ConfirmationDialog(
            title = title,
            description = description,
            mainImage = R.drawable.ic_warning_red,
            actionOrientation = ButtonVariant.HORIZONTAL,
            primaryAction =  Action(
                text = primaryButtonText,
                actionStyle = ButtonStyle.FILLED,
                onClick = onYesClick
            ),
            secondaryAction = Action(
                text = ComposeHelpers.getStringResource(com.ironsource.sdk.mediation.R.string.cancel),
                actionStyle = ButtonStyle.OUTLINED,
                onClick = onNegativeClick
            )
        )
    )
}
