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
import app.navigation3.ReceiverTransferDestination
import app.navigation3.SenderTransferScreen
import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferScreenArgs
import content.toDestination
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
     * (SenderConnectionDestination, as app.galrivex.NetworkSelectionJob names it); on a remote
     * share, the sender to the sending screen, the receiver with the sender's [connection] to the
     * receiving screen ([requiredSize], [contentRepository] and [formatter] are not read).
     */
    fun createTransferPopup(
        isSender: Boolean,
        connection: ReceiverConnectionData?,
        requiredSize: Long,
        transferMode: TransferMode,
        contentRepository: ContentRepository,
        formatter: ByteSizeFormatter,
    ): GalriVexState.() -> GalriVexState = {
        // A remote share's receiver with its sender's connection goes on to receive from it, its
        // sender (remote mode) to the sending screen (as app.galrivex.NetworkSelectionJob names them).
        if (connection != null) copy(route = ReceiverTransferDestination.createRoute(connection).route.toDestination())
        else if (transferMode !is TransferMode.Local) copy(route = SenderTransferScreen.createRoute(SenderTransferScreenArgs(transferMode)))
        else if (!isSender) copy(route = WaitingForSenderScreen) else copy(route = SenderConnectionDestination)
    }
}
