/*
 * Builds dialog configurations for the receiver flow from string and drawable resources: a
 * progress dialog that shows the given text, and a warning dialog that asks whether to end the
 * transfer.
 */
package app.receiver

import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.brabedor.datatransferapp.filesharing.R
import app.core.model.AppConfig
import app.dialogs2.ButtonStyle
import app.json.SupportHolder

class DialogFactory(
    applicationConfiguration: AppConfig,
    val stringResource: SupportHolder
) : DialogProvider {
    fun createProgressDialog(description: String): DialogConfiguration.ProgressDialog {
        return DialogConfiguration.ProgressDialog(description)
    }

    fun createConfirmationDialog(
        onDismiss: () -> Unit,
        onConfirm: () -> Unit
    ): DialogConfiguration.ConfirmationDialog {

        // Dismissing the dialog and pressing the outlined cancel button both call onDismiss, so
        // the caller has one path for backing out; only the filled yes button calls onConfirm. All
        // strings are resolved when this method runs.
        return DialogConfiguration.ConfirmationDialog(
            title = stringResource.getString(R.string.warning, *emptyArray<Any>()),
            description = stringResource.getString(R.string.do_you_want_to_terminate_transfer),
            mainImage = R.drawable.ic_warning_yellow,
            dismissRequest = onDismiss,
            primaryAction = Action(
                text = stringResource.getString(com.ironsource.sdk.mediation.R.string.yes),
                actionStyle = ButtonStyle.FILLED,
                onClick =  onConfirm
            ),
            secondaryAction = Action(
                text = stringResource.getString(com.ironsource.sdk.mediation.R.string.cancel),
                actionStyle = ButtonStyle.OUTLINED,
                onClick = onDismiss
            )
        )
    }

}
