package app.dialogs

import app.contract.DialogBuilder
import app.dialogs.config.ComposeDialogConfigHolder
import app.json.SupportHolder
import app.navtypes.ClassTypeInfo
import app.routing.CoroutineHelper
import app.urlencoding.encode
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import app.datetime.ByteSizeFormatter
import app.galrivex.GalriVexState
import app.navigation3.SenderConnectionDestination
import app.navigation3.WaitingForSenderScreen
import app.selection2.ContentRepository
import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData
import com.zalrozo.transfer.common.model.TransferMode

/**
 * Turns a dialog configuration into a "popup_screen/" route that carries the whole configuration
 * in its path.
 */
class PopupRouteFactory (private val resources: SupportHolder) : DialogFactoryContract {
    override fun routeFor(dialog: ComposeDialogConfiguration): DialogBuilder {
        // The serialized configuration is URL-encoded so that reserved characters in it cannot
        // split or end the route path.
        return CoroutineHelper.fromRoute(
            "popup_screen/" + (ComposeDialogConfigHolder.composeDialogConfigType.typeInfo as ClassTypeInfo<ComposeDialogConfiguration>)
                .serialize(dialog)
                .encode()
        )
    }

    /**
     * What the choose-network screen shows once a network is chosen (its state's route): on a local
     * share the receiver goes on to wait for the sender, the sender to its connection
     * (SenderConnectionDestination, as app.galrivex.NetworkSelectionJob names it). A remote
     * share's data popup ([requiredSize] of the selection, [connection], [contentRepository],
     * [formatter]) is not in the build yet, so for them the state stays.
     */
    fun createTransferPopup(
        isSender: Boolean,
        connection: ReceiverConnectionData?,
        requiredSize: Long,
        transferMode: TransferMode,
        contentRepository: ContentRepository,
        formatter: ByteSizeFormatter,
    ): GalriVexState.() -> GalriVexState = {
        if (transferMode !is TransferMode.Local) this
        else if (!isSender) copy(route = WaitingForSenderScreen) else copy(route = SenderConnectionDestination)
    }
}
