/*
 * Two composables that only forward their arguments to shared screen builders.
 * ContactDialogContent passes a contact and its button styling to contactDialog, and
 * TransferStartContent passes its dependencies to showTransferStart. Neither keeps state or adds
 * logic of its own. The parameter names differ from the callee's, so the named-argument mapping is
 * the whole contract to check when either side changes.
 */
package contacts

import ads.AdEventListener
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.q0_2
import app.ui.screens.showTransferStart
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle
import app.ui3.WindowSize
import app.ui3.WindowSizeClass
import com.brabedor.module.contactcleanupcore.models.Contact
import dialogs.contactDialog
import permissions.PermissionRequestApi
import app.share2.FileShareHandler
import transfer.TransferRouteName

@Composable
internal fun ContactDialogContent(
    item: Contact,
    permissionArray: String,
    handlePermissionContext: Boolean,
    packageManager: ButtonIcon,
    versionReplacer: ButtonStyle,
    recordSink: WindowSizeClass,
    finishTransfer: () -> Unit,
    signalReceiverStateStore: () -> Unit,
) {
    // finishTransfer becomes the dialog's dismiss action and signalReceiverStateStore its delete
    // action, so swapping these two lambdas would delete the contact on dismiss.
    contactDialog(
        contact = item,
        permissionArray = permissionArray,
        handlePermissionContext = handlePermissionContext,
        buttonIcon = packageManager,
        buttonStyle = versionReplacer,
        buttonSize = recordSink,
        dismissDialog = finishTransfer,
        deleteContact = signalReceiverStateStore,
    )
}

@Composable
internal fun TransferStartContent(
    modifier: Modifier,
    imageQualityMonitor: q0_2,
    invokeOptionalNoArgsAction: PermissionRequestApi,
    awaitImageReadyOrTimeout: AdEventListener,
    configUpdateChecker: FileShareHandler,
    sequentialRevocationWorker: WindowSize,
    startNetworkMonitoring: TransferRouteName,
    isDeviceControlsSupported: Boolean,
) {
    // Each argument is renamed to the callee's parameter, for example isDeviceControlsSupported
    // goes in as invokeHandleManageInline.
    showTransferStart(
        modifier = modifier,
        toLogicalAction = imageQualityMonitor,
        signalCallback = invokeOptionalNoArgsAction,
        updateEnforcer = awaitImageReadyOrTimeout,
        permissionChecker = configUpdateChecker,
        onReferralPatched = sequentialRevocationWorker,
        ledgerApi = startNetworkMonitoring,
        invokeHandleManageInline = isDeviceControlsSupported,
    )
}
