/*
 * Builds ready-to-show dialog configurations for Wi-Fi, internet, connection, upgrade and generic
 * error situations. Titles and button labels, and most descriptions, are looked up through the
 * injected SupportHolder. Each method returns either an ErrorDialog with a single filled OK
 * button, or a ConfirmationDialog with a filled primary and an outlined secondary button. Callers
 * pass in the callbacks, and the factory keeps no state between calls, so every call builds a
 * fresh configuration. Red warning icons mark failures, and yellow ones mark warnings and choices.
 */
package dialog

import app.dialogs2.ButtonStyle
import app.dialogs2.DialogType
import app.json.SupportHolder
import com.zalrozo.common.ui.dialog.compose.Action
import com.zalrozo.common.ui.dialog.compose.DialogConfiguration
import com.brabedor.datatransferapp.filesharing.R

/**
 * stringResource is the only dependency, and every label is looked up when a method runs, so the
 * text reflects what the holder returns at that moment.
 */
class DialogFactory(private val stringResource: SupportHolder) {

    /**
     * Both the OK click and the dismiss request call onDismiss, so tapping OK and closing the
     * dialog any other way have the same effect. The ok and cancel labels here and below are read
     * from a different R class than the app's own strings.
     */
    fun createWifiNotConnectedDialog(
        onDismiss: () -> Unit
    ): DialogConfiguration.ErrorDialog {
        return DialogConfiguration.ErrorDialog(
            mainImage = R.drawable.ic_warning_red,
            title = stringResource.getString(R.string.action_required, *emptyArray()),
            description = stringResource.getString(R.string.wifi_not_connected),
            primaryAction = Action(
                text = stringResource.getString(com.ironsource.sdk.mediation.R.string.ok),
                actionStyle = ButtonStyle.FILLED,
                onClick = onDismiss
            ),
            dismissRequest = onDismiss
        )
    }

    /**
     * Uses the yellow icon and the warning title, unlike the red failure dialogs, while keeping
     * the same single OK button wiring.
     */
    fun createInternetUnavailableDialog(
        onDismiss: () -> Unit
    ): DialogConfiguration.ErrorDialog {
        return DialogConfiguration.ErrorDialog(
            mainImage = R.drawable.ic_warning_yellow,
            title = stringResource.getString(R.string.warning, *emptyArray()),
            description = stringResource.getString(R.string.internet_not_available),
            primaryAction = Action(
                text = stringResource.getString(com.ironsource.sdk.mediation.R.string.ok),
                actionStyle = ButtonStyle.FILLED,
                onClick = onDismiss
            ),
            dismissRequest = onDismiss
        )
    }

    /**
     * Red icon with the connection_failed title, and every way of closing it calls onDismiss.
     */
    fun createConnectionFailedDialog(
        onDismiss: () -> Unit
    ): DialogConfiguration.ErrorDialog {
        return DialogConfiguration.ErrorDialog(
            mainImage = R.drawable.ic_warning_red,
            title = stringResource.getString(R.string.connection_failed, *emptyArray()),
            description = stringResource.getString(R.string.activation_code_expire_message),
            primaryAction = Action(
                text = stringResource.getString(com.ironsource.sdk.mediation.R.string.ok),
                actionStyle = ButtonStyle.FILLED,
                onClick = onDismiss
            ),
            dismissRequest = onDismiss
        )
    }

    /**
     * Shown when the receiver rejects a connection request, and uses the same single-button wiring
     * as the other error dialogs.
     */
    fun createConnectionRejectedDialog(
        onDismiss: () -> Unit
    ): DialogConfiguration.ErrorDialog {
        return DialogConfiguration.ErrorDialog(
            mainImage = R.drawable.ic_warning_red,
            title = stringResource.getString(R.string.error_exclamation, *emptyArray()),
            description = stringResource.getString(R.string.connection_request_rejected_from_receiver),
            primaryAction = Action(
                text = stringResource.getString(com.ironsource.sdk.mediation.R.string.ok),
                actionStyle = ButtonStyle.FILLED,
                onClick = onDismiss
            ),
            dismissRequest = onDismiss
        )
    }

    /**
     * Fallback error dialog with a generic title and a try-again message.
     */
    fun createGenericErrorDialog(
        onDismiss: () -> Unit
    ): DialogConfiguration.ErrorDialog {
        return DialogConfiguration.ErrorDialog(
            mainImage = R.drawable.ic_warning_red,
            title = stringResource.getString(R.string.error, *emptyArray()),
            description = stringResource.getString(R.string.an_error_occurred_try_again),
            primaryAction = Action(
                text = stringResource.getString(com.ironsource.sdk.mediation.R.string.ok),
                actionStyle = ButtonStyle.FILLED,
                onClick = onDismiss
            ),
            dismissRequest = onDismiss
        )
    }

    /**
     * Continue calls onConfirm, while Cancel and dismissal both call onDismiss, so only the filled
     * button proceeds.
     */
    fun createSsidUncertainDialog(
        onConfirm: () -> Unit,
        onDismiss: () -> Unit
    ): DialogConfiguration.ConfirmationDialog {
        return DialogConfiguration.ConfirmationDialog(
            mainImage = R.drawable.ic_warning_yellow,
            title = stringResource.getString(R.string.action_required, *emptyArray()),
            description = stringResource.getString(R.string.ssid_uncertain_popup_message),
            primaryActionType = DialogType.SIMPLE,
            primaryAction = Action(
                text = stringResource.getString(R.string.lb_continue),
                actionStyle = ButtonStyle.FILLED, onClick = onConfirm
            ),
            secondaryAction = Action(
                text = stringResource.getString(com.ironsource.sdk.mediation.R.string.cancel),
                actionStyle = ButtonStyle.OUTLINED, onClick = onDismiss
            ),
            dismissRequest = onDismiss,
        )
    }

    /**
     * The description is supplied by the caller. Continue (filled) calls onContinue and Upgrade
     * (outlined) calls onUpgrade. The dismiss request is also wired to onUpgrade, so closing the
     * dialog behaves like pressing Upgrade.
     */
    fun createUpgradeConfirmationDialog(
        description: String,
        onUpgrade: () -> Unit,
        onContinue: () -> Unit
    ): DialogConfiguration.ConfirmationDialog {
        return DialogConfiguration.ConfirmationDialog(
            mainImage = R.drawable.ic_warning_yellow,
            title = stringResource.getString(R.string.action_required, *emptyArray()),
            description = description,
            primaryActionType = DialogType.SIMPLE,
            primaryAction = Action(
                text = stringResource.getString(R.string.common_continue),
                actionStyle = ButtonStyle.FILLED,
                onClick = onContinue
            ),
            secondaryAction = Action(
                text = stringResource.getString(R.string.upgrade),
                actionStyle = ButtonStyle.OUTLINED,
                onClick = onUpgrade
            ),
            dismissRequest = onUpgrade
        )
    }

    /**
     * Takes a caller-supplied description under the action_required title and red icon, for errors
     * whose message is known only at run time.
     */
    fun createDescribedErrorDialog(
        description: String,
        onDismiss: () -> Unit
    ): DialogConfiguration.ErrorDialog {
        return DialogConfiguration.ErrorDialog(
            mainImage = R.drawable.ic_warning_red,
            title = stringResource.getString(R.string.action_required, *emptyArray()),
            description = description,
            primaryAction = Action(
                text = stringResource.getString(com.ironsource.sdk.mediation.R.string.ok),
                actionStyle = ButtonStyle.FILLED,
                onClick = onDismiss
            ),
            dismissRequest = onDismiss
        )
    }
}
