package dialogs

import app.dialogs2.ButtonStyle
import app.json.SupportHolder
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration

/**
 * The dialogs of the backup and profile screens; their texts are resolved through stringResource
 * when a dialog is built, and callers read stringResource to build their own.
 */
class DialogProvider(val stringResource: SupportHolder) {

    /** Asks to confirm [messageRes]: Continue calls onConfirm; Cancel and dismissing call onDismiss. */
    fun createConfirmDialog(messageRes: Int, onConfirm: () -> Unit, onDismiss: () -> Unit): DialogConfiguration =
        DialogConfiguration.ConfirmationDialog(
            title = stringResource.getString(R.string.action_required),
            description = stringResource.getString(messageRes),
            mainImage = R.drawable.ic_warning_yellow,
            dismissRequest = onDismiss,
            primaryAction = Action(stringResource.getString(R.string.lb_continue), ButtonStyle.FILLED, onConfirm),
            secondaryAction = Action(stringResource.getString(com.ironsource.sdk.mediation.R.string.cancel), ButtonStyle.OUTLINED, onDismiss),
        )

    fun getStrings(): SupportHolder = stringResource

    /** Asks for a permission that [messageRes] explains: Allow calls onAllow; Cancel and dismissing call onDismiss. */
    fun permissionRequestDialog(messageRes: Int, onAllow: () -> Unit, onDismiss: () -> Unit): DialogConfiguration =
        createConfirmDialog(messageRes, onAllow, onDismiss)

    /** The permission was denied: Settings calls onSettings; Cancel and dismissing call onDismiss. */
    fun permissionDeniedDialog(onSettings: () -> Unit, onDismiss: () -> Unit): DialogConfiguration =
        createConfirmDialog(R.string.dialog_permission_denied_message, onSettings, onDismiss)

    /** The permission can only be granted in the settings: its one button calls onSettings. */
    fun permissionPermanentlyDeniedDialog(onSettings: () -> Unit): DialogConfiguration =
        createErrorDialog(onSettings)

    /** A failure with no dialog of its own; OK and dismissing both call onDismiss. */
    fun createErrorDialog(onDismiss: () -> Unit): DialogConfiguration =
        DialogConfiguration.ErrorDialog(
            title = stringResource.getString(R.string.error),
            description = stringResource.getString(R.string.an_error_occurred_try_again),
            mainImage = R.drawable.ic_warning_red,
            dismissRequest = onDismiss,
            primaryAction = Action(stringResource.getString(com.ironsource.sdk.mediation.R.string.ok), ButtonStyle.FILLED, onDismiss),
        )

    /** The guided tour's steps over the downloads screen: it has none, so the screen shows no tour. */
    fun showcaseItems(): List<Any> = emptyList()
}
